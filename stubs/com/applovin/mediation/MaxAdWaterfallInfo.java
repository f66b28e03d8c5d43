// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.MaxAdWaterfallInfo (not served here): only printed by
// the app.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
}
