/*
 * Holds one app-wide interstitial and decides when it may appear. loadAd refreshes the timing
 * settings from remote config, and creates and loads the ad only the first time. show then
 * displays the ad. If it is too soon or the ad is not ready, show calls the closed listener at
 * once instead. The timing fields are shared with InterstitialAdListener, which reloads the ad and
 * moves nextAllowedTime after a click.
 */
package app.ads

import android.app.Activity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class InterstitialAdManager {
    companion object {
        private val instanceLazy = lazy {
            InterstitialAdManagerHolder.holderInstance
        }

        fun getInstance(): InterstitialAdManager {
            return instanceLazy.value
        }
    }

    object InterstitialAdManagerHolder {
        val holderInstance = InterstitialAdManager()
    }

    var interstitialAd: MaxInterstitialAd? = null
    /**
     * These defaults are in seconds, and every loadAd call overwrites them with remote config
     * values.
     */
    var intervalSeconds = 15L
    var afterClickSeconds = 30L
    var shareIntervalSeconds = 0L
    /**
     * Reference point in epoch seconds. A show is allowed once intervalSeconds have passed since
     * this time.
     */
    var nextAllowedTime = 0L
    var callback: AdClosedListener? = null

    fun loadAd(activity: Activity) {
        intervalSeconds = FirebaseRemoteConfig.getInstance().getLong("p_interval")
        afterClickSeconds = FirebaseRemoteConfig.getInstance().getLong("p_t_af_click")
        shareIntervalSeconds = FirebaseRemoteConfig.getInstance().getLong("p_t_share_interval")

        if (interstitialAd == null) {
            interstitialAd = MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", activity)
            interstitialAd?.setListener(InterstitialAdListener(this))
            interstitialAd?.loadAd()
        }
    }

    fun show(adClosedListener: AdClosedListener, activity: Activity, afterShare: Boolean) {
        if (interstitialAd == null) {
            loadAd(activity)
        }
        callback = adClosedListener
        val now = System.currentTimeMillis() / 1000
        // With intervalSeconds 15 and nextAllowedTime 100, a call at 114 falls through to the
        // listener. A call at 115 shows the ad, but only if it is ready.
        if (now - nextAllowedTime >= intervalSeconds && interstitialAd?.isReady == true) {
            nextAllowedTime = now
            // After a share the reference moves ahead. With shareIntervalSeconds 20 and
            // intervalSeconds 15, the next show must wait 35 seconds.
            if (afterShare) {
                nextAllowedTime =
                    now + shareIntervalSeconds
            }
            interstitialAd?.showAd()
        } else {
            adClosedListener.onAdClosed()
        }
    }
}
