// Stand-in for FirebaseApp (Firebase is not served here), under the name App.kt (AppHolder.initialize) and
// app/instanceid/InstanceIdStore use: it holds the application context and the app's options, which carry no
// ids here (only InstanceIdStore, which nothing constructs, reads them). It is never deleted, so the liveness
// checks pass.
package appcore;

import android.content.Context;

public class AppHolder {
    private static volatile AppHolder instance;

    public final Context context;
    public final Options options = new Options();

    private AppHolder(Context context) {
        this.context = context;
    }

    /** Like FirebaseApp.initializeApp: keeps the application context; a later call replaces the holder. */
    public static AppHolder initialize(Context context) {
        AppHolder app = new AppHolder(context.getApplicationContext());
        instance = app;
        return app;
    }

    /** The initialized holder, or null before initialize. */
    public static AppHolder getInstance() {
        return instance;
    }

    /** Like FirebaseApp.checkNotDeleted: the holder is never deleted. */
    public void ensureActive() {
    }

    /** Same check as ensureActive, under the name the crash-report setup calls. */
    public void ensureAlive() {
        ensureActive();
    }

    public static class Options {
        public String senderId;
        public String applicationId;
    }
}
