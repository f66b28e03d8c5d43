package app.ads

import com.applovin.mediation.ads.MaxAdView

/**
 * The single loader is reached through instance; mAdView must be assigned before loadAd.
 */
class BannerAdLoader private constructor() {
    companion object {
        private val instanceLazy = lazy {
            BannerAdLoaderHolder.holderInstance
        }

        val instance: BannerAdLoader
            get() = instanceLazy.value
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
