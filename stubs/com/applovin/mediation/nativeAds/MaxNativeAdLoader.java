// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.nativeAds.MaxNativeAdLoader (not served here): each
// loadAd() is answered once, asynchronously on the main looper, with a plain test ad through onNativeAdLoaded (no
// view, as for manual rendering); render() writes the test ad's texts into a MaxNativeAdView. Nothing is fetched.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unlike MAX, which may report onNativeAdLoadFailed, every load here succeeds,
                // with a null view.
                if (listener != null) {
                    listener.onNativeAdLoaded(null, new MaxAd() {
                    });
                }
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null) {
            return false;
        }
        if (view.getTitleTextView() != null) {
            view.getTitleTextView().setText("Test ad");
        }
        if (view.getBodyTextView() != null) {
            view.getBodyTextView().setText("This is a test ad.");
        }
        if (view.getAdvertiserTextView() != null) {
            view.getAdvertiserTextView().setText("Test advertiser");
        }
        if (view.getCallToActionButton() != null) {
            view.getCallToActionButton().setText("Install");
        }
        return true;
    }

    public void destroy(MaxAd ad) {
    }
}
