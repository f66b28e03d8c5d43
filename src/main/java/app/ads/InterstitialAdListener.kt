/*
 * Drives the reload cycle of InterstitialAdManager's interstitial. After the ad is hidden or fails
 * to display, the same ad object loads again. A failed load is retried on the main thread 10
 * seconds later. Hiding also tells the manager's current callback that the ad closed.
 */
package app.ads

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class InterstitialAdListener(val manager: InterstitialAdManager) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {
    }

    override fun onAdDisplayed(maxAd: MaxAd) {
    }

    override fun onAdHidden(maxAd: MaxAd) {
        manager.interstitialAd!!.loadAd()
        manager.callback?.onAdClosed()
    }

    override fun onAdClicked(maxAd: MaxAd) {
        // Times are whole epoch seconds. A click at 1000 with afterClickSeconds 30 stores 1030, so
        // with intervalSeconds 15 the next show is allowed from 1045.
        manager.nextAllowedTime = (System.currentTimeMillis() / 1000 + manager.afterClickSeconds)
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Retry loading after 10 seconds
        Handler(Looper.getMainLooper()).postDelayed(
            {
                manager.apply {
                    interstitialAd!!.loadAd()
                }
            },
            10000L
        )
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
        manager.interstitialAd!!.loadAd()
    }
}
