/*
 * Counts process foreground starts in shared preferences and uses that count to decide when to
 * load and when to show an AppLovin MAX app-open ad. The constructor registers with the process
 * lifecycle, creates the ad and sets itself as its listener, so every ON_START and every ad
 * callback comes back here. onStateChanged raises the count and shows a ready ad on starts where
 * count modulo showInterval equals showInterval minus one. loadAdIfDue requests one where the
 * remainder is showInterval minus two, one start earlier. Users with the sku_premium flag skip
 * both.
 */
package saver.tik.tok.video.downloader.ads

import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import java.util.Date
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class AppLovin_AdAppOpenManager (val context: Context) : LifecycleEventObserver, MaxAdListener {

    var maxAppOpenAd: MaxAppOpenAd? = null
    var hoursBetweenAds: Long = 4
    var showInterval: Long = 3

    /**
     * Counter of process starts, kept in the preferences file named after the package;
     * AppOpenManager reads and writes the same file and key.
     */
    private val openCountKey: String = "k_o_p_a";

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        maxAppOpenAd = MaxAppOpenAd("YOUR_APPLOVIN_AD_UNIT_ID", context)
        maxAppOpenAd?.setListener(this)
        loadAdIfDue()
       // These remote values are read after the loadAdIfDue call above, so that first call uses
       // the defaults 4 and 3.
       hoursBetweenAds = FirebaseRemoteConfig.getInstance().getLong("number_hours")
        // kiểm tra lấy ra khoảng thời gian để hiển thị app open ads
        showInterval = FirebaseRemoteConfig.getInstance().getLong("n_done_show_open_ads")
        // getLong gives 0 for an unset key, so 2 is used instead.
        if (showInterval==0L){
            showInterval=2L
        }
    }

    fun loadAdIfDue() {
        if (maxAppOpenAd != null &&
            Date().time < hoursBetweenAds * 3600 * 1000
        ) return

        // kiem tra day ads hem
        val openCount = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getInt(
            openCountKey, 0
        )
        // With showInterval 3 the load remainder is 1, so loads run on counts 1, 4, 7; with
        // showInterval 1 it is 0, and every count matches because any count modulo 1 is 0.
        val condition = if ((showInterval - 2) < 0) ((2*showInterval) - 2L) else (showInterval - 2)
        if (openCount % showInterval == condition) {
            maxAppOpenAd?.loadAd()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    /**
     * A hidden ad is used up, so the next one is requested here, still subject to the count check.
     */
    override fun onAdHidden(ad: MaxAd) {
        loadAdIfDue()
    }

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * A failed load is only logged; the next request waits for a later start, hide or display
     * failure.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("AdsManager", "onAdLoadFailed: ${error.message}, ${error.code}, ${error.waterfall}")
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAdIfDue()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
                // check có phải là sự kiện mua vĩnh viển hoặc giảm quảng cáo
             var isPremiumPackage = context.applicationContext.getSharedPreferences(context.applicationContext.packageName, Context.MODE_PRIVATE)
                .getBoolean("sku_premium", false)
                if (!isPremiumPackage){
                    val openCount =
                        context.applicationContext.getSharedPreferences(context.applicationContext.packageName, Context.MODE_PRIVATE)
                            .getInt(openCountKey, 0) +1
                    // apply updates the in-memory preferences at once, so the read below already
                    // sees the new count.
                    context.applicationContext.getSharedPreferences(
                        context.applicationContext.packageName,
                        Context.MODE_PRIVATE
                    ).edit().putInt(openCountKey, openCount).apply()

                    // Nothing is shown or loaded until the AppLovin SDK reports that it is
                    // initialized.
                    if (maxAppOpenAd != null && AppLovinSdk.getInstance(context).isInitialized) {
                        if (maxAppOpenAd!!.isReady) {
                            // kiểm tra liên quảng cáo nào được show
                            val openCount =
                                context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
                                    .getInt(openCountKey, 0)

                            // With showInterval 3 the show remainder is 2, so an ad loaded on
                            // count 1, 4 or 7 is shown on the following start, count 2, 5 or 8.
                            val condition =
                                if ((showInterval - 1) < 0) ((2*showInterval) - 1) else (showInterval - 1)
                            if (openCount % showInterval == condition) {
                                maxAppOpenAd?.showAd()
                                // Returning skips loadAdIfDue, so no new request is made while
                                // this ad is on screen.
                                return
                            }
                        }
                        // Reached when no ad is ready or the count does not match, so a request is
                        // made if the count matches the load remainder.
                        loadAdIfDue()
                    }
                }

        }
    }
}
