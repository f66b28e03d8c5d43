// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase is not served
// here). It records only: recordException writes the throwable to the log and sends nothing. core.collectionArbiter
// carries what App.onCreate's collection switch uses (the flag, which App sets, the preferences it stores it in and
// the task that completes while collection is enabled), like Crashlytics' DataCollectionArbiter.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private CrashlyticsCore core;

    public static FirebaseCrashlytics getInstance() {
        // Firebase's getInstance throws IllegalStateException before FirebaseApp is initialized;
        // here that check waits until getCore.
        return INSTANCE;
    }

    /** Built on first use from the initialized FirebaseApp, and again when FirebaseApp was initialized anew. */
    public synchronized CrashlyticsCore getCore() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (app == null) {
            throw new IllegalStateException("FirebaseApp.initializeApp was not called");
        }
        if (core == null || core.collectionArbiter.app != app) {
            core = new CrashlyticsCore(new DataCollectionArbiter(app));
        }
        return core;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Log.w(TAG, "recordException", throwable);
    }

    public static class CrashlyticsCore {
        public final DataCollectionArbiter collectionArbiter;

        CrashlyticsCore(DataCollectionArbiter collectionArbiter) {
            this.collectionArbiter = collectionArbiter;
        }
    }

    public static class DataCollectionArbiter {
        public final FirebaseApp app;
        public final SharedPreferences prefs;
        public final Object taskLock = new Object();
        public Boolean collectionEnabled;
        public boolean setInManifest;
        public boolean taskResolved;
        public TaskCompletionSource<Void> enabledTask = new TaskCompletionSource<>();

        DataCollectionArbiter(FirebaseApp app) {
            this.app = app;
            this.prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        }

        /** The manifest meta-data flag: this app's manifest does not set it. */
        public Boolean readManifestFlag(Context context) {
            return null;
        }

        /** With no explicit choice, collection is on (Firebase's data-collection default). */
        public boolean isCollectionEnabled() {
            return collectionEnabled == null || collectionEnabled;
        }
    }
}
