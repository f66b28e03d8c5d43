// Stand-in for SafeDK's com.safedk.android.internal.special.SpecialsBridge (SafeDK instrumentation, not served here):
// pass-through, it shows the ad.
package com.safedk.android.internal.special;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class SpecialsBridge {
    public static void interstitialAdShow(InterstitialAd ad, Activity activity) {
        ad.show(activity);
    }
}
