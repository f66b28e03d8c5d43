// Stand-in for the AppLovin MAX SDK's com.applovin.mediation.nativeAds.MaxNativeAdView (not served here): a real
// FrameLayout that inflates its binder's layout and finds the asset views by the binder's ids.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private TextView titleTextView;
    private TextView bodyTextView;
    private TextView advertiserTextView;
    private ImageView iconImageView;
    private ViewGroup mediaContentViewGroup;
    private ViewGroup optionsContentViewGroup;
    private Button callToActionButton;

    public MaxNativeAdView(Context context) {
        super(context);
    }

    public MaxNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
        titleTextView = find(root, binder.titleTextViewId);
        bodyTextView = find(root, binder.bodyTextViewId);
        advertiserTextView = find(root, binder.advertiserTextViewId);
        iconImageView = find(root, binder.iconImageViewId);
        mediaContentViewGroup = find(root, binder.mediaContentViewGroupId);
        optionsContentViewGroup = find(root, binder.optionsContentViewGroupId);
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

    public ImageView getIconImageView() {
        return iconImageView;
    }

    public ViewGroup getMediaContentViewGroup() {
        return mediaContentViewGroup;
    }

    public ViewGroup getOptionsContentViewGroup() {
        return optionsContentViewGroup;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }
}
