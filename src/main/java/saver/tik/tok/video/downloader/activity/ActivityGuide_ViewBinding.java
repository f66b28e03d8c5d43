/*
 * Fills the guide screen's text fields from a view tree. The constructor looks up each id in
 * source and stores the view on the target activity; unbind does nothing, so those references stay
 * set.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivityGuide_ViewBinding implements Unbinder {
  @UiThread
  public ActivityGuide_ViewBinding(ActivityGuide target, View source) {
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so the layout must hold all seven ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'mTvNumber1'", TextView.class);
    target.mTvGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_1, "field 'mTvGuide1'", TextView.class);
    target.mTvGuideSub1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_sub_1, "field 'mTvGuideSub1'", TextView.class);
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number_2, "field 'mTvNumber2'", TextView.class);
    target.mTvGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_2, "field 'mTvGuide2'", TextView.class);
    target.mTvGuideSub2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_sub_2, "field 'mTvGuideSub2'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
