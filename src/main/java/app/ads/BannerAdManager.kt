/*
 * Holds one process-wide adaptive banner AdView and loads ads into it. loadBanner creates the view
 * on first use, sizes it once to the screen width, attaches a failure listener and then requests
 * an ad through requestAd. The view and the one-time retry flag live as long as the singleton, so
 * the retry is shared by every later load.
 */
package app.ads

import android.content.Context

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdManager {
    companion object {
        /**
         * The singleton is created on first read of instance, from the Holder object.
         */
        private val lazyInstance: Lazy<BannerAdManager> = lazy { Holder.defaultInstance }

        val instance: BannerAdManager
            get() = lazyInstance.value
    }

    object Holder {
        val defaultInstance = BannerAdManager()
    }

    /**
     * Readable from outside so callers can place the view, but only loadBanner assigns it.
     */
    var adView: AdView? = null
            private set(value) {
                field = value
            }

    /**
     * Set once after the first retry and never cleared here, so only one automatic retry happens
     * for the whole lifetime of the manager.
     */
    private var adLoadRetried = false

    fun loadBanner(context: Context) {
        // The AdView is built once, on the application context, and reused, so it keeps no
        // screen alive.
        if (adView == null) {
            adView = AdView(context.applicationContext)
            adView!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"

        }

        // Size is set only once, because an AdView's size cannot be changed after it is first set.
        // A later call in another orientation therefore keeps the first size.
        if (adView?.adSize == null) {
            val displayMetrics = context.resources.displayMetrics
            // Converts pixels to dp, truncating; for example, 1080 px at density 2.75 gives 392.7,
            // which becomes 392 dp.
            val adWidth = (displayMetrics.widthPixels / displayMetrics.density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            adView!!.setAdSize(adSize)
        }


        // The listener is replaced on every loadBanner call, but all replacements share the same
        // retry flag.
        adView!!.adListener = object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                val errorCode = adError.code
                // Only an internal error triggers the retry; network or no-fill errors are left
                // alone.
                if (!adLoadRetried && errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    adLoadRetried = true
                    requestAd()
                }

            }
        }
        requestAd()
    }

    /**
     * Does nothing until loadBanner has created the view; each call sends a fresh, empty request.
     */
    fun requestAd() {
        if (adView != null) {
            val adRequest = AdRequest.Builder()
                .build()
            adView!!.loadAd(adRequest)
        }

    }
}
