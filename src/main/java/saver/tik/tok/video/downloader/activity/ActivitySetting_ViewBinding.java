/*
 * Assigns the settings screen's option rows and containers onto an ActivitySetting by looking up
 * each required id in source. A missing id or wrong class throws, and unbind keeps every
 * reference.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivitySetting_ViewBinding implements Unbinder {
  @UiThread
  public ActivitySetting_ViewBinding(ActivitySetting target, View source) {
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    target.mTvRemoveAds = Utils.findRequiredViewAsType(source, R.id.tv_remove_ads, "field 'mTvRemoveAds'", TextView.class);
    target.mTvHowTo = Utils.findRequiredViewAsType(source, R.id.tv_how_to, "field 'mTvHowTo'", TextView.class);
    target.mTvShareApp = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'mTvShareApp'", TextView.class);
    target.mTvRateApp = Utils.findRequiredViewAsType(source, R.id.tv_rate_app, "field 'mTvRateApp'", TextView.class);
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
    // The remove-ads block is a ConstraintLayout bound to its own field, separate from the
    // mTvRemoveAds text.
    target.mClRemoveAds = Utils.findRequiredViewAsType(source, R.id.cl_remove_ads, "field 'mClRemoveAds'", ConstraintLayout.class);
    // mAdsContainter, spelled this way, holds the FrameLayout with id fl_custom_ads.
    target.mAdsContainter = Utils.findRequiredViewAsType(source, R.id.fl_custom_ads, "field 'mAdsContainter'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
