/*
 * Gives an ActivityTerms its WebView and close button, found by id in source.
 */
package saver.tik.tok.video.downloader.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import saver.tik.tok.video.downloader.R;

public final class ActivityTerms_ViewBinding implements Unbinder {
  @UiThread
  public ActivityTerms_ViewBinding(ActivityTerms target, View source) {
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    // Here img_clear must be an ImageButton; the main screen binds the same id as an ImageView.
    target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
