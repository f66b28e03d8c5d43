// Stand-in for an obfuscated holder of Firebase's direct executor (FirebaseExecutors.directExecutor(); Firebase is
// not served here), under the name App.kt uses: o runs each task at once on the caller's thread.
package androidx.constraintlayout.core.state;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor o = Runnable::run;

    private e_2() {
    }
}
