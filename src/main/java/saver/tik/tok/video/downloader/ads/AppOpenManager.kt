/*
 * Counts process foreground starts under the same preferences key as the AppLovin manager and uses
 * the count to load and show an AdMob app-open ad. Activity callbacks keep currentActivity
 * pointing at the activity last started or resumed, while process ON_START events raise the count
 * and choose between showing and loading. A loaded ad is held in appOpenAd with its load time, and
 * isAdAvailable treats it as usable only for hoursBetweenAds hours. Ads are shown only over
 * ActivityMain and only to users without the sku_premium flag.
 */
package saver.tik.tok.video.downloader.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.activity.ActivityMain

class AppOpenManager(val app: App) : LifecycleEventObserver, Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Shared by all instances; onStateChanged shows no ad while it is true.
         */
        var isShowingFullScreen = false
    }

    var appOpenAd: AppOpenAd? = null // app open
    /**
     * Epoch milliseconds set when a load succeeds; isAdAvailable measures the ad's age from it.
     */
    var loadTime: Long = 0  // check time show ads fullscreen
    /**
     * Set on every activity start and resume and cleared on any activity destroy.
     */
    var currentActivity: Activity? = null  // check show ads fullscreen for mainActivity

    var hoursBetweenAds: Long = 4
    var showInterval: Long = 3

    private val openCountKey: String = "k_o_p_a"

    init {
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // get time show ads
        hoursBetweenAds = FirebaseRemoteConfig.getInstance().getLong("number_hours")
        // get khoang thoi gian hien thi ads
        showInterval = FirebaseRemoteConfig.getInstance().getLong("n_done_show_open_ads")
        // Zero would make openCount % showInterval divide by zero, so 2 is used instead.
        if (showInterval==0L){
            showInterval=2L
        }
    }

    // load quảng cáo full screen
    fun loadAd() {
        // A fresh ad is already held, so no second request is made.
        if (isAdAvailable()) return
        // With showInterval 3 this is 1, so loads run on counts 1, 4, 7; with showInterval 2 it is
        // 0, so loads run on even counts.
        val condition = if ((showInterval - 2) < 0) ((2*showInterval) - 2L) else (showInterval - 2L)
        val openCount = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
            .getInt(openCountKey, 0)
        if (openCount % showInterval == condition) {
            val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = Date().time
                }

                // Failures are ignored; the next attempt waits for another start whose count
                // matches.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
            }

            val request: AdRequest = AdRequest.Builder().build()
            AppOpenAd.load(
                app, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback
            )
        }
    }

    fun isAdAvailable(): Boolean {
        // With hoursBetweenAds 4 the limit is 14,400,000 ms; an ad loaded five hours ago fails
        // this, so loadAd may request a new one.
        return appOpenAd != null && Date().time - loadTime < hoursBetweenAds * 3600 * 1000
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {

            // kiem tra co phai thue bao mua vinh vien hoac khong hien thi ads
            var isPremiumPackage = app.applicationContext.getSharedPreferences(
                app.applicationContext.packageName, Context.MODE_PRIVATE
            ).getBoolean("sku_premium", false)

            if (!isPremiumPackage) {

                // increment number onStart of the app
                val openCount = app.applicationContext.getSharedPreferences(
                    app.applicationContext.packageName, Context.MODE_PRIVATE
                ).getInt(openCountKey, 0) + 1

                // apply updates the in-memory preferences at once, so the read below sees this new
                // count.
                app.applicationContext.getSharedPreferences(
                    app.applicationContext.packageName,
                    Context.MODE_PRIVATE
                ).edit().putInt(openCountKey, openCount).apply()
                Log.d("quang_cao_google_view", "onStateChanged: vao day khi dong mo ung dung {$openCount}")

                // The held ad must still be within its age limit, and no other full-screen content
                // may be flagged as showing.
                if (!isShowingFullScreen && isAdAvailable()) {
                    // kiem tra lan start show cho app.

                    // by default (showInterval - 1)
                    var condition =
                        if ((showInterval - 1) < 0) ((2*showInterval) - 1L) else showInterval - 1
                    val openCount = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
                        .getInt(openCountKey, 0)

                    if (openCount % showInterval == condition) {
                        if (currentActivity != null) {

                            // Over any other activity nothing is shown, yet the return below still
                            // skips loadAd for this start.
                            if (currentActivity is ActivityMain) {
                                Log.d("kiem_tra_ads", "onStateChanged: show ads fullscreen open ads")
                                // The callback gets this manager and is attached before show so
                                // that the ad's full-screen events reach it.
                                val fullScreenContentCallback = AppOpenAdCallback(this)
                                appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
                                appOpenAd!!.show(currentActivity!!)
                            }

                            return
                        }
                    }
                }
                // Reached on every start that did not return above, including the first one, when
                // no ad is held yet.
                loadAd() // khi khoi dang ung dung quet tat ca ham loadAd lan dau tien
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * Any destroyed activity clears the field, even if another activity started after it.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
