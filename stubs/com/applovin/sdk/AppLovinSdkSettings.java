// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkSettings (not served here): the settings the app sets are not kept.
package com.applovin.sdk;

import android.content.Context;
import java.util.List;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {
    }

    public void setInitializationAdUnitIds(List<String> adUnitIds) {
    }
}
