// Stand-in for Firebase's FirebaseExecutors (Firebase is not served here): directExecutor() runs each task at once
// on the caller's thread.
package com.google.firebase.concurrent;

import java.util.concurrent.Executor;

public final class FirebaseExecutors {
    private FirebaseExecutors() {
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
