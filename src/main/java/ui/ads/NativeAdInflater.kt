/*
 * Puts a native ad view into a FrameLayout and returns its binder, which is cached in the layout's
 * tag so later calls reuse it. The layout resource comes from a constructor argument or a remote
 * config flag, and inflate() requires container to be a FrameLayout.
 */
package ui.ads

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ads.NativeAdViewBinder
import app.ads.ViewTag
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import saver.tik.tok.video.downloader.R

class NativeAdInflater {
    var layoutId = 0
    var container: Any? = null

    constructor(layoutId: Int, container: String?) {
        this.layoutId = layoutId
        this.container = container
    }

    constructor(container: FrameLayout?, layoutId: Int) {
        this.container = container
        this.layoutId = layoutId
    }

    constructor(container: FrameLayout?) {
        this.container = container
        val layoutChoice = FirebaseRemoteConfig.getInstance().getLong("native_apmob_temp")
        // A flag value of 1 picks ads_unified; any other value picks ads_unified_2.
        layoutId = if (layoutChoice == 1L) R.layout.ads_unified else R.layout.ads_unified_2
    }

    // Reuses the binder cached in the container's tag, else inflates a fresh ad view.
    fun inflate(): NativeAdViewBinder {
        var result: NativeAdViewBinder? = null
        // A null tag takes the inflate branch, and a tag that is not a ViewTag throws here.
        val tag = (container as FrameLayout).tag as ViewTag?
        if (tag is NativeAdViewBinder) {
            result = tag
        } else {
            val layout = container as FrameLayout
            layout.removeAllViews()
            val inflater = layout.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view is not attached here, so addView next adds it once, with layout params
            // taken from the container.
            val adView = inflater.inflate(layoutId, layout, false) as NativeAdView
            layout.addView(adView)
            result = NativeAdViewBinder(adView)
            layout.tag = result
        }
        return result
    }


}
