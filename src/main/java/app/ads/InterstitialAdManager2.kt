/*
 * Shows interstitial ads through one shared instance, at most once per configurable number of
 * seconds. configure reads the interval settings from Firebase Remote Config and starts a load.
 * loadAd keeps at most one loaded ad in interstitialAd and retries once after an internal error.
 * show reports every outcome to the caller's listener: skipped, missing, failed or dismissed.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.safedk.android.internal.special.SpecialsBridge

class InterstitialAdManager2 {
    /**
     * Minimum number of seconds between shows; configure replaces it with the p_interval value.
     */
    private var intervalSeconds = 15L
    /**
     * Extra seconds added to the pause when a show follows a share.
     */
    private var shareIntervalSeconds = 0L

    private var interstitialAd: InterstitialAd? = null
    /**
     * Set on the first internal-error retry and cleared when an ad is shown, so each show cycle
     * gets at most one retry.
     */
    private var isRetryingLoad = false
    /**
     * Epoch seconds of the last show. It starts at 0, so the first show is never held back by the
     * interval.
     */
    private var lastShownTime: Long = 0

    private var callback: AdClosedListener? = null

    companion object {
        private val instanceLazy = lazy { Holder.instance }
        val instance: InterstitialAdManager2 by instanceLazy
    }

    object Holder {
        val instance = InterstitialAdManager2()
    }

    private fun loadAd(context: Context) {
        if (interstitialAd == null) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                context, "ca-app-pub-0000000000000000/0000000000", adRequest,
                object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        val errorCode = loadAdError.code
                        interstitialAd = null
                        // Retry loading once on an internal error
                        if (!isRetryingLoad && errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                            isRetryingLoad = true
                            loadAd(context)
                        }
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        this@InterstitialAdManager2.interstitialAd = interstitialAd
                    }
                })
        }
    }

    fun configure(context: Context) {
        intervalSeconds = FirebaseRemoteConfig.getInstance().getLong("p_interval")
        shareIntervalSeconds = FirebaseRemoteConfig.getInstance().getLong("p_t_share_interval")

        loadAd(context)
    }


    fun show(listener: AdClosedListener, activity: Activity, afterShare: Boolean) {
        // The new ad only arrives through onAdLoaded, so this call can still reach the no-ad
        // branch below.
        if (interstitialAd == null) {
            configure(activity)
        }

        callback = listener
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback!!.onAdClosed()
                loadAd(activity.applicationContext)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback!!.onAdClosed()
            }

            override fun onAdShowedFullScreenContent() {
                // Cleared once on screen so that later shows never reuse it. A failed show leaves
                // the ad cached, and a later show tries it again.
                interstitialAd = null
            }
        }

        val currentTime = System.currentTimeMillis() / 1000
        val timeSinceLastShown = currentTime - lastShownTime


        // Example: interval 15, an ad shown at 1000 after a share with share interval 30 gives
        // lastShownTime 1030. At 1040 the gap is 10, so ads are skipped until 1045.
        if (timeSinceLastShown < intervalSeconds) {
            listener.onAdClosed()
            return
        }

        interstitialAd?.let { ad ->
            isRetryingLoad = false
            lastShownTime = currentTime
            // Extend the pause by the share interval
            if (afterShare) lastShownTime += shareIntervalSeconds

            SpecialsBridge.interstitialAdShow(ad, activity)
        } ?: run {
            listener.onAdClosed()
        }
    }



}
