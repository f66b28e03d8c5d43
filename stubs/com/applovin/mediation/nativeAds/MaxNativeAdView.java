// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.nativeAds.MaxNativeAdView (not served here): a real
// FrameLayout that inflates its binder's layout and finds the asset views by the binder's ids.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private TextView titleTextView;
    private TextView bodyTextView;
    private TextView advertiserTextView;
    private Button callToActionButton;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        titleTextView = find(root, binder.titleTextViewId);
        bodyTextView = find(root, binder.bodyTextViewId);
        advertiserTextView = find(root, binder.advertiserTextViewId);
        callToActionButton = find(root, binder.callToActionButtonId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        return id == 0 ? null : (T) root.findViewById(id);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getBodyTextView() {
        return bodyTextView;
    }

    public TextView getAdvertiserTextView() {
        return advertiserTextView;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
