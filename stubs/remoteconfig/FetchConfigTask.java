// Stand-in for Firebase Remote Config's setConfigSettingsAsync task (a Callable given to Tasks.call; Firebase is
// not served here), under the name App.kt uses: it applies the settings to the remote config. The last argument
// is the case of the original merged lambda; 0 (apply settings) is the only one constructed.
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public class FetchConfigTask implements Callable<Void> {
    private final FirebaseRemoteConfig remoteConfig;
    private final RemoteConfigSettings settings;

    public FetchConfigTask(FirebaseRemoteConfig remoteConfig, RemoteConfigSettings settings, int which) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        remoteConfig.configSettings = settings;
        return null;
    }
}
