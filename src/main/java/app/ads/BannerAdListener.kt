/*
 * Handles banner events for a BannerAdLoader, and only a failed load is acted on. On error code
 * -1000 it sets the loader's loadFailed flag and reloads. Because the flag lives on the loader,
 * every listener sharing that loader shares the single retry.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

class BannerAdListener(val loader: BannerAdLoader) : MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd?) {
    }

    override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
        // Retry once when the load fails with error code -1000
        val errorCode = error?.code
        if (!loader.loadFailed && errorCode != null && errorCode == -1000) {
            loader.loadFailed = true
            loader.loadAd()
        }
    }

    override fun onAdClicked(ad: MaxAd?) {
    }

    override fun onAdDisplayed(ad: MaxAd?) {
    }

    override fun onAdHidden(ad: MaxAd?) {
    }

    override fun onAdExpanded(ad: MaxAd?) {
    }

    override fun onAdCollapsed(ad: MaxAd?) {
    }

    override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
    }
}
