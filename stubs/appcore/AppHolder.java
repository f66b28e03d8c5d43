// Stand-in for FirebaseApp (Firebase is not served here), under the name App.kt (AppHolder.initialize) and
// app/instanceid/InstanceIdStore use: it holds the application context and the app's options, read like
// FirebaseOptions from the string resources google_app_id and gcm_defaultSenderId (absent here: the
// application id is then empty and the sender id null). It is never deleted, so the liveness checks pass.
package appcore;

import android.content.Context;

public class AppHolder {
    private static volatile AppHolder instance;

    public final Context context;
    public final Options options;

    private AppHolder(Context context) {
        this.context = context;
        String applicationId = readString(context, "google_app_id");
        this.options = new Options(readString(context, "gcm_defaultSenderId"),
                applicationId == null ? "" : applicationId);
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

    private static String readString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static class Options {
        public final String senderId;
        public final String applicationId;

        Options(String senderId, String applicationId) {
            this.senderId = senderId;
            this.applicationId = applicationId;
        }
    }
}
