// Stand-in for SafeDK's com.safedk.android.analytics.brandsafety.BrandSafetyUtils (SafeDK instrumentation, not
// served here): the ad-click report does nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;

public class BrandSafetyUtils {
    public static void detectAdClick(Intent intent, String sdkPackage) {
    }
}
