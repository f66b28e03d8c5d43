/*
 * Shows a page in a WebView chosen by the integer extra "tv" and returns to ActivitySetting when
 * the clear button is tapped. onCreate binds the views and maps the page number to an address. It
 * then passes the WebView, the client and the URL to AppHelper.setupWebView and sends any
 * exception from that call to Crashlytics.
 */
package saver.tik.tok.video.downloader.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import butterknife.BindView
import butterknife.ButterKnife
import com.google.firebase.crashlytics.FirebaseCrashlytics
import saver.tik.tok.video.downloader.R
import app.util.AppHelper

class ActivityTerms : Activity(), View.OnClickListener {

    @BindView(R.id.img_clear)
    lateinit var mImgClear: ImageButton

    @BindView(R.id.webview)
    lateinit var mWebView: WebView

    private val webViewClient = TermsWebViewClient()

    private val extraKey = "tv"

    override fun onClick(view: View) {
        if (view.id == R.id.img_clear) {
            // CLEAR_TOP brings an existing ActivitySetting forward and drops the activities above
            // it, then this screen finishes.
            val intent = Intent(this@ActivityTerms, ActivitySetting::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_view)
        ButterKnife.bind(this)
        val extras = intent.extras
        // Without extras the WebView is never set up, and only the close button is wired.
        if (extras != null) {
            val page = extras.getInt(extraKey, 0)
            // Any page but 2 leaves the URL empty.
            var url = ""
            when (page) {
                2 -> url = "https://apps.example/download_app_policy.html"
                else -> Unit
            }
            try {
                AppHelper.setupWebView(mWebView, webViewClient, url)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        mImgClear.setOnClickListener(this)
    }

    /**
     * Only delegates to the superclass; it is the client that setupWebView receives.
     */
    class TermsWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }
}
