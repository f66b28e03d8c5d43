// Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (not served here): a plain test ad
// (headline, body, call to action, 16:9 media without video; no icon, price or rating).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/**
 * Each instance returns the same fixed text, a null price, icon and rating, and 16:9 media, unlike
 * the SDK, where each loaded ad returns its own assets.
 */
public class NativeAd {
    private final MediaContent mediaContent = new MediaContent() {
        private final VideoController videoController = new VideoController();

        @Override
        public float getAspectRatio() {
            return 16f / 9f;
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }
    };

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public String getHeadline() {
        return "Test ad";
    }

    public String getBody() {
        return "This is a test ad.";
    }

    public String getCallToAction() {
        return "Install";
    }

    public String getPrice() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void destroy() {
    }
}
