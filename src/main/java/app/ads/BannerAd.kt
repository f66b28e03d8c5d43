/*
 * Builds one AppLovin banner view and places it into containers that callers supply. The shared
 * instance comes from getInstance. getAdView or createAdView makes a new MaxAdView, sizes it,
 * attaches a listener and starts a load. addToContainer then moves that view into a ViewGroup.
 * mAdView is lateinit, so createAdView must run before loadAd or addToContainer. loadFailed
 * belongs to the instance and is only ever set to true, so the whole lifetime of the instance
 * allows one retry across every view it creates.
 */
package app.ads

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import saver.tik.tok.video.downloader.R

class BannerAd private constructor() {
    companion object {
        private val instanceLazy = lazy {
            BannerAdHolder.holderInstance
        }

        fun getInstance(): BannerAd {
            return instanceLazy.value
        }
    }

    object BannerAdHolder {
        val holderInstance = BannerAd()
    }

    private var loadFailed = false
    lateinit var mAdView: MaxAdView

    fun getAdView(context: Context): MaxAdView {
        createAdView(context)
        loadAd()
        return mAdView
    }

    fun createAdView(context: Context) {
        mAdView = MaxAdView("YOUR_BANNER_AD_UNIT_ID", context)
        // Tablets get a 90 dp banner and phones 50 dp. For example, 50 dp at density 2.0 becomes
        // 100 px of height.
        val heightDp = if (AppLovinSdkUtils.isTablet(context)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)
        val adViewLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx)
        // setMargins takes pixels, so this is a fixed 6 px top gap whatever the screen density.
        adViewLayoutParams.setMargins(0, 6, 0, 0)
        mAdView.layoutParams = adViewLayoutParams

        mAdView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_text_gray))

        mAdView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                // Retry once when the load fails with error code -1000
                val errorCode = error?.code
                // A retry happens only for error code -1000, and only while loadFailed is false. A
                // second such failure, or any other code, ends here without a reload.
                if (!loadFailed && errorCode != null && errorCode == -1000) {
                    loadFailed = true
                    loadAd()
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
        })
        // Each created view starts loading at once, so a view placed later may already hold an ad.
        loadAd()
    }

    private fun loadAd() {
        mAdView.loadAd()
    }

    fun addToContainer(container: ViewGroup) {
        // Existing children are removed first, so the container holds only this banner. mAdView
        // must not still be attached to another parent, or addView throws.
        container.removeAllViews()
        container.addView(mAdView)
    }
}
