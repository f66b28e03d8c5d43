/*
 * Wires the main screen's views onto an ActivityMain: the URL input and its paste and check
 * actions, the result card with its thumbnail and save actions, the two-step guide, the download
 * list and the loading panel. Each assignment is a required lookup in source by id, so a layout
 * lacking any of these ids, or holding a view of another class under one, stops construction with
 * an exception. unbind is empty, so the fields keep their views afterwards.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivityMain_ViewBinding implements Unbinder {
  @UiThread
  public ActivityMain_ViewBinding(ActivityMain target, View source) {
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    target.mIvPremium = Utils.findRequiredViewAsType(source, R.id.iv_premium, "field 'mIvPremium'", ImageView.class);
    target.mEtInputUrl = Utils.findRequiredViewAsType(source, R.id.et_input_url, "field 'mEtInputUrl'", EditText.class);
    target.mTvPasteUrl = Utils.findRequiredViewAsType(source, R.id.tv_paste_url, "field 'mTvPasteUrl'", TextView.class);
    target.mTvCheckUrl = Utils.findRequiredViewAsType(source, R.id.tv_check_url, "field 'mTvCheckUrl'", TextView.class);
    target.mClResult = Utils.findRequiredViewAsType(source, R.id.cl_result, "field 'mClResult'", ConstraintLayout.class);
    // The thumbnail must be a RoundedImageView, not a plain ImageView, or the cast check fails.
    target.mIvThumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'mIvThumbnail'", RoundedImageView.class);
    target.mIvKind = Utils.findRequiredViewAsType(source, R.id.iv_kind, "field 'mIvKind'", ImageView.class);
    // mTvRepost receives the view whose id is tv_save_music; this field-to-id pairing is set here
    // and nowhere else in this class.
    target.mTvRepost = Utils.findRequiredViewAsType(source, R.id.tv_save_music, "field 'mTvRepost'", TextView.class);
    target.mTvSavePhoto = Utils.findRequiredViewAsType(source, R.id.tv_save_photo, "field 'mTvSavePhoto'", TextView.class);
    target.mTvSaveVideo = Utils.findRequiredViewAsType(source, R.id.tv_save_video, "field 'mTvSaveVideo'", TextView.class);
    target.mTvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'mTvGuideTitle'", TextView.class);
    // The six guide fields use the same ids as the guide screen, so both layouts need matching ids
    // for these lookups.
    target.mTvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number_1, "field 'mTvNumber1'", TextView.class);
    target.mTvGuide1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_1, "field 'mTvGuide1'", TextView.class);
    target.mTvGuideSub1 = Utils.findRequiredViewAsType(source, R.id.tv_guide_sub_1, "field 'mTvGuideSub1'", TextView.class);
    target.mTvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number_2, "field 'mTvNumber2'", TextView.class);
    target.mTvGuide2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_2, "field 'mTvGuide2'", TextView.class);
    target.mTvGuideSub2 = Utils.findRequiredViewAsType(source, R.id.tv_guide_sub_2, "field 'mTvGuideSub2'", TextView.class);
    target.mRlDownloadList = Utils.findRequiredViewAsType(source, R.id.rl_download_list, "field 'mRlDownloadList'", RelativeLayout.class);
    target.mRvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'mRvDownload'", RecyclerView.class);
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    // The loading views use ids with a download_ prefix; mRlDonwloadProgress keeps its spelling,
    // which any code reading the field must match.
    target.mRlDonwloadProgress = Utils.findRequiredViewAsType(source, R.id.download_rl_progress, "field 'mRlDonwloadProgress'", RelativeLayout.class);
    target.mTvLoading = Utils.findRequiredViewAsType(source, R.id.download_tv_loading, "field 'mTvLoading'", TextView.class);
    target.mPgrLoading = Utils.findRequiredViewAsType(source, R.id.download_pgr_loading, "field 'mPgrLoading'", ProgressBar.class);
    // mTvResultError reads the id tv_ResultMSG, whose case must match the layout exactly.
    target.mTvResultError = Utils.findRequiredViewAsType(source, R.id.tv_ResultMSG, "field 'mTvResultError'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
