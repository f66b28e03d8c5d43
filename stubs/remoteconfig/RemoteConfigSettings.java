// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings; Firebase is not served here),
// under the name App.kt uses. With no server it decides nothing, so it keeps nothing.
package remoteconfig;

public class RemoteConfigSettings {
    public RemoteConfigSettings(Builder builder) {
    }

    public static class Builder {
        public Builder setFetchInterval(long seconds) {
            return this;
        }
    }
}
