package saver.tik.tok.video.downloader;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;
import standin.Standin;

/**
 * Robolectric runner for runs that reach the app's servers: {@code @RunWith(StandinRunner.class)}.
 * Its static initializer starts the stand-in (stubs/standin) and sets the JVM's proxy and trust-store
 * settings when JUnit builds the runner, so before Robolectric makes its sandbox and the manifest's
 * App (whose OkHttp client reads the trust store once, in onCreate). The sandbox loads the stand-in's
 * package from the test class path instead of its own copy, so a test shares the running stand-in's
 * state: Standin.version(pkg).code, Standin.MORE_APPS, Standin.requests().
 * It also sets http.agent, which Android sets for every app process (RuntimeInit) and the app's
 * requests send, as Android's own code makes it; Robolectric leaves it unset.
 */
public class StandinRunner extends RobolectricTestRunner {
    static {
        Standin.start();
    }

    public StandinRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        if (System.getProperty("http.agent") == null) {
            Method agent = sandbox.getRobolectricClassLoader().loadClass("com.android.internal.os.RuntimeInit")
                    .getDeclaredMethod("getDefaultUserAgent");
            agent.setAccessible(true);
            System.setProperty("http.agent", (String) agent.invoke(null));
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
