// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.MaxAd (not served here): the app reads none of its members.
package com.applovin.mediation;

public interface MaxAd {
}
