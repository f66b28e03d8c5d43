// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkConfiguration (not served here): the type handed to
// SdkInitializationListener; the app reads none of its members.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
