// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase is not
// served here). It is a real key/value store: App.onCreate parses res/xml/init_value and puts the entries into
// defaultConfigsCache; the getters read them with Firebase's rules (a missing or unreadable value gives 0, false or "").
// There is no server: a fetch changes nothing, so the defaults are what every reader gets.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FirebaseRemoteConfig {
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    /** The one instance. */
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    /** Runs the config tasks at once on the caller's thread (there is no server to wait for). */
    public final Executor executor = Runnable::run;
    /** Holds the defaults that App.onCreate puts. */
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    /** No server answers, so the task is complete and nothing new was activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public static FirebaseRemoteConfig getInstance() {
        // Firebase's getInstance throws IllegalStateException without an initialized FirebaseApp;
        // this one works before initializeApp.
        return instance;
    }

    /** The application context of the initialized FirebaseApp (null before FirebaseApp.initializeApp). */
    public Context getContext() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app == null ? null : app.context;
    }

    public String getString(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
            }
        }
        return 0L;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE_REGEX.matcher(value).matches();
    }

    private String getValue(String key) {
        ConfigContainer container = defaultConfigsCache.get();
        if (container == null || key == null) {
            return null;
        }
        return container.getConfigs().optString(key, null);
    }
}
