// Stand-in for Firebase Remote Config's setConfigSettingsAsync task (a Callable given to Tasks.call; Firebase is
// not served here), under the name App.kt uses. With no server the settings decide nothing, so the task does
// nothing. The last argument is the case of the original merged lambda; 0 (apply settings) is the only one
// constructed.
package remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.concurrent.Callable;

public class FetchConfigTask implements Callable<Void> {
    public FetchConfigTask(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings, int which) {
    }

    @Override
    public Void call() {
        return null;
    }
}
