package saver.tik.tok.video.downloader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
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
 * It also gives the device what every Android device has and Robolectric leaves unset: an ANDROID_ID
 * (App.onCreate hashes it) and http.agent, which Android sets for every app process and the app's
 * requests send, made by Android's own code (RuntimeInit).
 */
public class StandinRunner extends RobolectricTestRunner {
    static {
        // Runs once, when JUnit builds the first runner, before any sandbox or App exists.
        Standin.start();
    }

    public StandinRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // Android classes must come from the sandbox's loader, because the test's own copies are
        // different classes.
        ClassLoader android = sandbox.getRobolectricClassLoader();
        // Set before super.beforeTest, which creates the App whose onCreate hashes the ANDROID_ID.
        android.loadClass("android.provider.Settings$Secure")
                .getMethod("putString", android.loadClass("android.content.ContentResolver"), String.class, String.class)
                .invoke(null, null, "android_id", "5d1e3a9c7b2f4e60");
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // A new app process has no FileProvider paths cached for an earlier test's storage folder.
        Field paths = android.loadClass("androidx.core.content.FileProvider")
                .getDeclaredField("sCache");
        // sCache is private and static.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // System properties outlive a test, so the agent is set once per JVM and then kept.
        if (System.getProperty("http.agent") == null) {
            Method agent = android.loadClass("com.android.internal.os.RuntimeInit").getDeclaredMethod("getDefaultUserAgent");
            agent.setAccessible(true);
            System.setProperty("http.agent", (String) agent.invoke(null));
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Leaving standin. to the parent loader lets the tests and this runner share one Standin
        // state.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }
}
