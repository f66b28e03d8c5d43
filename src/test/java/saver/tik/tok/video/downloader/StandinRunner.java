package saver.tik.tok.video.downloader;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import standin.Standin;

/**
 * Robolectric runner for runs that reach the app's servers: {@code @RunWith(StandinRunner.class)}.
 * Its static initializer starts the stand-in (stubs/standin) and sets the JVM's proxy and trust-store
 * settings when JUnit builds the runner, so before Robolectric makes its sandbox and the manifest's
 * App (whose OkHttp client reads the trust store once, in onCreate). The sandbox loads the stand-in's
 * package from the test class path instead of its own copy, so a test shares the running stand-in's
 * state: Standin.version(pkg).code, Standin.MORE_APPS, Standin.requests().
 */
public class StandinRunner extends RobolectricTestRunner {
    static {
        Standin.start();
    }

    public StandinRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
