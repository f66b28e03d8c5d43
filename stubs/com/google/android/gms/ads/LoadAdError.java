// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (not served here): the stand-in ads never
// fail, so nothing creates one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
