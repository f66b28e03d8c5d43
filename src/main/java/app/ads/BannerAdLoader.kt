package app.ads

import com.applovin.mediation.ads.MaxAdView

/**
 * Has no public accessor; the lazy instance is private and unused here, and mAdView must be
 * assigned before loadAd.
 */
class BannerAdLoader private constructor() {
    companion object {
        private val instanceLazy = lazy {
            BannerAdLoaderHolder.holderInstance
        }
    }

    object BannerAdLoaderHolder {
        val holderInstance = BannerAdLoader()
    }

    /**
     * Flag shared with BannerAdListener to allow a single retry.
     */
    var loadFailed = false

    lateinit var mAdView: MaxAdView

    fun loadAd() {
        mAdView.loadAd()
    }
}
