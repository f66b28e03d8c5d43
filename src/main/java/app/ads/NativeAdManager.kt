/*
 * Keeps one shared native ad and renders it into a container supplied by a NativeAdInflater.
 * loadAd starts a request through one reused AdLoader. Its success callback stores the ad, and
 * both success and failure then call onNativeAdLoaded, which binds into whatever container showAd
 * registered. showAd and onNativeAdLoaded follow the same steps: premium users get a hidden frame,
 * while others get the ad inflated, bound and logged to Firebase Analytics, and a new load is
 * queued. When no ad exists and the last load failed, the container is emptied and hidden, the
 * dismiss listener is told, and a new load starts.
 */
package app.ads

import android.content.Context
import android.os.Bundle
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import saver.tik.tok.video.downloader.R

import ui.ads.NativeAdInflater

class NativeAdManager {
    /**
     * The most recently loaded ad. Each success overwrites it.
     */
    private var nativeAd: NativeAd? = null
    private var adLoader: AdLoader? = null
    /**
     * Set by the failure callback and reset at the start of each load. It selects the
     * hide-and-retry branch when no ad is cached.
     */
    private var loadFailed = false
    /**
     * The target for rendering, set by showAd and cleared by loadAd. A load callback can therefore
     * only draw into a container registered after that load began.
     */
    var adContainer: NativeAdInflater? = null
        set(value) {
            field = value
        }

    /**
     * Notified only when a failed load makes the container hidden.
     */
    var listener: AdDismissListener? = null
    var lastLoadTime = 0L

    private val adUnitId = "ca-app-pub-0000000000000000/1111111111"

    interface AdDismissListener {
        fun onAdDismissed()
    }



    companion object {
        private val lazyInstance: Lazy<NativeAdManager> =  lazy { SingletonHolder.manager }

        fun getInstance(): NativeAdManager = lazyInstance.value
    }

    object SingletonHolder {
        val manager = NativeAdManager()
    }

    /**
     * An ad counts as valid only if it has a headline. Otherwise it is destroyed and the cache is
     * emptied, so later calls return null until a new load succeeds.
     */
    fun getValidNativeAd(): NativeAd? {
        return if (nativeAd?.headline != null) {
            nativeAd
        } else {
            nativeAd?.destroy()
            nativeAd = null
            null
        }
    }

    /**
     * Runs from both load callbacks. It does nothing unless showAd has registered a container
     * since the last loadAd and a context is given.
     */
    fun onNativeAdLoaded(context: Context?) {

        adContainer?.let { inflater ->
            if (context != null) {
           if (nativeAd != null) {
            // Premium status is read from the preferences file named after the package, key
            // sku_premium, with false by default.
            val myPreference= context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
               val isPremiumUser = myPreference.getBoolean("sku_premium",false)
            if (isPremiumUser) {
                val adFrame =
                    inflater.container as android.widget.FrameLayout
                adFrame.visibility = View.GONE
            } else {

                val mAnalytics = Bundle()
                nativeAd?.mediaContent?.let {
                    // Portrait media selects the vertical layout. For example, 9:16 video has a
                    // ratio of 0.5625, giving Ratio 0 and ad_native_unified_v. 16:9 video has
                    // about 1.78, giving Ratio 1 and leaving the layout unchanged.
                    if (it.aspectRatio < 1.0f){
                        mAnalytics.putInt("Ratio",0)
                        adContainer!!.layoutId=R.layout.ad_native_unified_v
                    }
                    else mAnalytics.putInt("Ratio",1)
                }



                    // The inflate call must come after layoutId is chosen, so that portrait media
                    // uses the vertical layout.
                    val binder = inflater.inflate()
                val container =
                    inflater.container as android.widget.FrameLayout
                container.visibility = View.VISIBLE
                binder.bindAd(nativeAd!!)

                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics.logEvent("S_Native_AD", mAnalytics)

                // Preload the next ad on the main thread once the shown one is bound
                CoroutineScope(Dispatchers.IO).launch {
                    yield()
                    withContext(Dispatchers.Main) {
                        loadAd(context)
                    }
                }
            }


        } else if (loadFailed) {
            // Checks that the inflater actually has a container before clearing and hiding it.
            if (inflater.container as android.widget.FrameLayout? != null) {
                (inflater.container as android.widget.FrameLayout).removeAllViews()
                (inflater.container as android.widget.FrameLayout).visibility = View.GONE
                listener?.onAdDismissed()
            }
            // After a failure, another request starts immediately, whether or not a container
            // exists.
            loadAd(context)
        }
    }}}

    fun loadAd(context: Context) {
        // Locks on the class object, so concurrent callers cannot start overlapping requests.
        synchronized(NativeAdManager::class.java) {
            // Proceeds only when no loader exists yet or the existing one is idle. A call made
            // while a request is in flight is ignored.
            if (adLoader?.isLoading?.not() == true || adLoader == null) {
                loadFailed = false
                adContainer = null
                val adListener = NativeAd.OnNativeAdLoadedListener { ad ->
                    nativeAd = ad
                    onNativeAdLoaded(context)
                }
                val videoOptions: VideoOptions =
                    VideoOptions.Builder().setStartMuted(true).build()
                val adOptions: NativeAdOptions =
                    NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
                // The loader is built once. Its callbacks keep the listener and context captured
                // by the first call.
                if (adLoader == null) {
                    adLoader = AdLoader.Builder(context, adUnitId)
                        .forNativeAd(adListener)
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                loadFailed = true
                                onNativeAdLoaded(context)
                            }
                        })
                        .withNativeAdOptions(adOptions)
                        .build()
                }
                val adRequest = AdRequest.Builder().build()
                adLoader!!.loadAd(adRequest)
            }
        }
    }

    /**
     * Registers the inflater first, so that if no ad is ready and no failure is recorded, the
     * pending load's callback will render into it.
     */
    fun showAd(context: Context?, inflater: NativeAdInflater?) {
        adContainer = inflater
        if (context != null) {
        if (nativeAd != null) {
            val myPreference= context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            val isPremiumUser = myPreference.getBoolean("sku_premium",false)
            if (isPremiumUser) {
                val adFrame =
                    inflater!!.container as android.widget.FrameLayout
                adFrame.visibility = View.GONE
            } else {

                val mAnalytics = Bundle()
                nativeAd?.mediaContent?.let {
                    if (it.aspectRatio < 1.0f){
                        mAnalytics.putInt("Ratio",0)
                        // The vertical layout choice is stored on the inflater, so it stays in
                        // effect for later inflations through the same inflater.
                        adContainer!!.layoutId=R.layout.ad_native_unified_v
                    }
                    else mAnalytics.putInt("Ratio",1)
                }



                val binder = inflater!!.inflate()
                val container =
                    inflater.container as android.widget.FrameLayout
                container.visibility = View.VISIBLE
                binder.bindAd(nativeAd!!)

                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                mFirebaseAnalytics.logEvent("S_Native_AD", mAnalytics)

                // Preload the next ad on the main thread once the shown one is bound
                CoroutineScope(Dispatchers.IO).launch {
                    yield()
                    withContext(Dispatchers.Main) {
                        loadAd(context)
                    }
                }
            }


        } else if (loadFailed) {
            // On this failure path the cached ad is null, so hiding the frame is the only visible
            // result until the retry succeeds.
            if (inflater!!.container as android.widget.FrameLayout? != null) {
                (inflater.container as android.widget.FrameLayout).removeAllViews()
                (inflater.container as android.widget.FrameLayout).visibility = View.GONE
                listener?.onAdDismissed()
            }
            loadAd(context)
        }
    }
}}
