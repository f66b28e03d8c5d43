// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (Firebase is not served here), built as
// App.kt builds it. With no server it decides nothing, so it keeps nothing.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public FirebaseRemoteConfigSettings(Builder builder) {
    }

    public static class Builder {
        /**
         * Firebase throws IllegalArgumentException on a negative interval; this stub accepts any
         * value.
         */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }
    }
}
