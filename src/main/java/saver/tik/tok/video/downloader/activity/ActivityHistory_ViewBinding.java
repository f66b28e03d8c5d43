/*
 * Fills the history activity's title, gallery list and switch icon from a view tree, one required
 * lookup per field; unbind clears nothing.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivityHistory_ViewBinding implements Unbinder {
  @UiThread
  public ActivityHistory_ViewBinding(ActivityHistory target, View source) {
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The view with id rv_gallery must be a RecyclerView or the lookup throws.
    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
