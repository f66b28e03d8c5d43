// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.MaxError (not served here): the stand-in ads never
// fail, so nothing creates one.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();
}
