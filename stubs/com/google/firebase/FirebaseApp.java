// Stand-in for FirebaseApp (Firebase is not served here), as App.kt (FirebaseApp.initializeApp) and
// app/instanceid/InstanceIdStore use it: it holds the application context and the app's options, which carry no
// ids here (only InstanceIdStore, which nothing constructs, reads them). It is never deleted, so the liveness
// checks pass.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static volatile FirebaseApp instance;

    public final Context context;
    public final Options options = new Options();

    private FirebaseApp(Context context) {
        this.context = context;
    }

    /** Keeps the application context; a later call replaces the app. */
    public static FirebaseApp initializeApp(Context context) {
        FirebaseApp app = new FirebaseApp(context.getApplicationContext());
        instance = app;
        return app;
    }

    /** The initialized app, or null before initializeApp. */
    public static FirebaseApp getInstance() {
        // Firebase throws IllegalStateException here before initializeApp; this stub gives null.
        return instance;
    }

    /** The app is never deleted, so the check passes. */
    public void checkNotDeleted() {
    }

    public static class Options {
        public String senderId;
        public String applicationId;
    }
}
