/*
 * Loads one AppLovin native ad at a time and draws it into a FrameLayout given by the caller. The
 * container is hidden for premium users or after a failed load. loadNativeAd resets the failure
 * flag and the remembered container, then starts a load. Its listener stores the ad or the failure
 * and calls updateVisibility. That method either renders into the remembered container or, after a
 * failure, hides it, notifies callback and loads again. renderNativeAd remembers its container, so
 * a render that arrives before the ad lets the later load fill it. lastLoadTime is kept on
 * NativeAdManager's instance, not here.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import saver.tik.tok.video.downloader.R

class NativeAdManager2 {
    companion object {
        private val instanceLazy = lazy {
            NativeAdManagerHolder.holderInstance
        }

        fun getInstance(): NativeAdManager2 {
            return instanceLazy.value
        }

        fun updateVisibility(manager: NativeAdManager2, context: Context?) {
            // With no remembered container or context nothing happens. A load that finishes before
            // any render only stores its ad.
            val container = manager.container ?: return
            context ?: return

            if (manager.nativeAd != null) {
                // Premium users never see the native ad
                val isPremium = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sku_premium", false)
                if (isPremium) {
                    container.visibility = View.GONE
                } else {
                    // This runs on every completed load, so a newer ad replaces the view already
                    // in the container.
                    manager.renderNativeAd(context, container)
                }
            } else if (manager.nativeAdFailed) {
                container.visibility = View.GONE
                manager.callback?.onNativeAdUpdated()
                // loadNativeAd clears container and nativeAdFailed. A further failure therefore
                // stops at the null-container check and does not loop until renderNativeAd is
                // called again.
                manager.loadNativeAd(context)
            }
        }
    }

    object NativeAdManagerHolder {
        val holderInstance = NativeAdManager2()
    }

    private val adUnitId = "YOUR_NATIVE_AD_UNIT_ID"
    var callback: NativeAdCallback? = null
    private lateinit var nativeAdLoader: MaxNativeAdLoader
    private var nativeAd: MaxAd? = null
    private var nativeAdFailed = false
    private var container: FrameLayout? = null
    var lastLoadTime: Long
        get() = NativeAdManager.getInstance().lastLoadTime
        set(value) { NativeAdManager.getInstance().lastLoadTime = value }

    fun loadNativeAd(context: Context) {
        // The class-object lock covers only the setup of the loader. The listener callbacks below
        // take no lock when they later run.
        synchronized(NativeAdManager2::class.java) {
            nativeAdFailed = false
            container = null
            nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
            nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                    // The ad held until now is destroyed before it is replaced, so only the newest
                    // loaded ad is kept.
                    nativeAd?.let {
                        nativeAdLoader.destroy(it)
                    }

                    nativeAd = ad

                    updateVisibility(this@NativeAdManager2, context)
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    nativeAdFailed = true
                    updateVisibility(this@NativeAdManager2, context)
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                }
            })
            nativeAdLoader.loadAd()
        }
    }

    /**
     * Safe to call before the ad exists. The container is remembered even when context is null,
     * and updateVisibility renders into it once the load finishes.
     */
    fun renderNativeAd(context: Context?, container: FrameLayout) {
        this.container = container
        context ?: return
        if (nativeAd != null && context != null) {
            if (!context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getBoolean("sku_premium", false)) {
                FirebaseRemoteConfig.getInstance().getLong("native_aplv_temp")


                // Maps the ids in native_custom_ad_view to the title, body, advertiser, icon,
                // media, options and call-to-action parts of the ad.
                val binder = MaxNativeAdViewBinder.Builder(R.layout.native_custom_ad_view)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build()
                val adView = MaxNativeAdView(binder, context)
                nativeAdLoader.render(adView, nativeAd)
                // The container is cleared first, so a repeated render replaces the ad view.
                container.removeAllViews()
                container.addView(adView)
                container.visibility = View.VISIBLE
            } else {
                container.visibility = View.GONE
            }
        } else {
            // With no ad and no recorded failure the load is still pending. The container keeps
            // its current content and visibility until the listener calls updateVisibility.
            if (nativeAdFailed) {
                container.removeAllViews()
                this.container!!.visibility = View.GONE
                callback?.onNativeAdUpdated()
                // This reload forgets the container just remembered, so showing its result needs
                // another render call.
                loadNativeAd(context)
            }
        }
    }

    /**
     * A fun interface, so callers can pass a lambda. It is called after a failed load has hidden
     * the container.
     */
    fun interface NativeAdCallback {
        fun onNativeAdUpdated()
    }
}
