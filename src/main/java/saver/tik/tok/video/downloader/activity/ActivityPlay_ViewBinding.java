/*
 * Binds the play screen's views onto an ActivityPlay: title, share, repost and back icons, an ads
 * container, a PlayerView for video and an ImageView for pictures. Each view is a required lookup
 * by id; unbind leaves them all assigned.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivityPlay_ViewBinding implements Unbinder {
  @UiThread
  public ActivityPlay_ViewBinding(ActivityPlay target, View source) {
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.mIvRepost = Utils.findRequiredViewAsType(source, R.id.iv_repost, "field 'mIvRepost'", ImageView.class);
    target.mFlAds = Utils.findRequiredViewAsType(source, R.id.flAds, "field 'mFlAds'", FrameLayout.class);
    // video_view must be an ExoPlayer PlayerView, a class check that throws on mismatch.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayerView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mImageBack'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
