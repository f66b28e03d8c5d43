/*
 * Robolectric tests for the ad paths. They cover which ad view the settings and History screens
 * show to free and premium users, when the SDK start callbacks create an app-open manager, on
 * which starts each app-open manager shows its ad, and how InterstitialAdManager spaces its shows.
 * Each case sets its inputs first, in Remote Config's defaults cache and the sku_premium
 * preference, and then builds a fresh screen. Ad loads finish later, so the tests wait for them
 * with waitFor or by running the main looper.
 */
package saver.tik.tok.video.downloader

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdClosedListener
import app.ads.InterstitialAdListener
import app.ads.InterstitialAdManager
import app.ads.NativeAdManager2
import support.AppLovinInitListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import saver.tik.tok.video.downloader.activity.ActivityHistory
import saver.tik.tok.video.downloader.activity.ActivityMain
import saver.tik.tok.video.downloader.activity.ActivitySetting
import saver.tik.tok.video.downloader.ads.AppLovin_AdAppOpenManager
import saver.tik.tok.video.downloader.ads.AppOpenManager
import support.AdInitListener

@RunWith(StandinRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Puts the value as a string into Remote Config's defaults cache, so a later read that falls
     * back to defaults sees it; for example, 1 is stored as "1".
     */
    private fun config(key: String, value: Any) = FirebaseRemoteConfig.getInstance().defaultConfigsCache.get().configs.put(key, value.toString())
    /**
     * Uses commit, not apply, so the flag is written before the next activity reads it.
     */
    private fun premium(on: Boolean) = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("sku_premium", on).commit()
    private fun adsOf(a: ActivitySetting): FrameLayout = a.findViewById(R.id.fl_custom_ads)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * setup drives the activity through create, start and resume, so its ad code has already run
     * when the view is looked up.
     */
    private fun settings() = Robolectric.buildActivity(ActivitySetting::class.java).setup().get()

    /** Ads: the settings screen shows the MAX banner (ad_sdk 2) or the AdMob native ad to a free user, none to a premium one. */
    @Test
    fun settingsAds() {
        val banner = adsOf(settings())
        // The banner loads later, so this waits until the MAX view holds its text child.
        waitFor { (banner.getChildAt(0) as? MaxAdView)?.getChildAt(0) is TextView }
        assertEquals("Test ad", ((banner.getChildAt(0) as MaxAdView).getChildAt(0) as TextView).text)
        premium(true)
        val none = adsOf(settings())
        // Runs a second of main-looper time so that a delayed ad load would have added a view
        // before the count is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0, none.childCount)
        premium(false)
        // With ad_sdk 1, the settings screen takes the AdMob native path instead of the MAX
        // banner.
        config("ad_sdk", 1)
        val native = adsOf(settings())
        waitFor { native.childCount == 1 }
        assertTrue(native.getChildAt(0) is NativeAdView)
    }

    /** Ads: the start initializes AppLovin MAX (keyAdConsentB true); the SDK start callbacks create the app-open ad manager for a free user, none for a premium one. */
    @Test
    fun appOpenManagerOnlyForFreeUser() {
        idle()
        assertEquals("max", AppLovinSdk.getInstance(app).mediationProvider)
        // Each app-open manager created here adds one observer to the process lifecycle, so the
        // count measures how many managers were made.
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val n = registry.observerCount
        // The configuration object is empty because the listener only reads isPremium.
        AppLovinInitListener(false, app).onSdkInitialized(object : AppLovinSdkConfiguration {})
        AdInitListener(false, app).onInitializationComplete(object : InitializationStatus {})
        assertEquals(n + 2, registry.observerCount)
        AppLovinInitListener(true, app).onSdkInitialized(object : AppLovinSdkConfiguration {})
        AdInitListener(true, app).onInitializationComplete(object : InitializationStatus {})
        // The premium calls add no observer, so the count stays at n + 2.
        assertEquals(n + 2, registry.observerCount)
    }

    /** Ads: History (ad_sdk 2) shows one native ad, also after it resumes. */
    @Test
    fun historyShowsOneNativeAd() {
        NativeAdManager2.getInstance().loadNativeAd(app)
        idle()
        val history = Robolectric.buildActivity(ActivityHistory::class.java).setup()
        val ads = history.get().findViewById<FrameLayout>(R.id.fl_custom_ads)
        history.pause().resume()
        assertEquals(1, ads.childCount)
        assertTrue(ads.getChildAt(0) is MaxNativeAdView)
    }

    /** App-open slot rule: with n_done_show_open_ads 0 (taken as 2), 1 and 3, which of starts 1..7 show the ad, in both managers. */
    @Test
    fun appOpenSlots() {
        AppLovinSdk.getInstance(app).initializeSdk(null)
        val main = Robolectric.buildActivity(ActivityMain::class.java).get()
        // Reads k_o_p_a, the saved count of app starts that each manager's slot rule uses.
        val starts = { app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getInt("k_o_p_a", 0) }
        // Each pair is an interval and the starts that show the ad. For example, with 3 the ad
        // shows at start 2 and then at start 5, three starts later.
        for ((interval, expected) in listOf(0 to listOf(3, 5, 7), 1 to listOf(2, 3, 4, 5, 6, 7), 3 to listOf(2, 5))) {
            config("n_done_show_open_ads", interval)
            for (admob in listOf(false, true)) {
                // Resets the start count so both managers are checked from the same zero.
                app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putInt("k_o_p_a", 0).commit()
                val shown = mutableListOf<Int>()
                val observer: LifecycleEventObserver
                var ad: () -> Any? = { null }
                if (admob) {
                    // The AdMob manager is given a resumed activity first, since it shows the ad
                    // over the current activity.
                    observer = AppOpenManager(app).apply { onActivityResumed(main) }
                    // An AdMob show is detected when a loaded appOpenAd is replaced or cleared
                    // during one start.
                    ad = { observer.appOpenAd }
                } else {
                    observer = AppLovin_AdAppOpenManager(app)
                    // The MAX listener passes every event on to the manager and, on display, also
                    // records the start count.
                    observer.maxAppOpenAd!!.setListener(object : MaxAdListener by observer {
                        override fun onAdDisplayed(ad: MaxAd) { shown.add(starts()) }
                    })
                }
                idle()
                // Ends only if each ON_START raises k_o_p_a, which gives seven starts per manager.
                while (starts() < 7) {
                    val before = ad()
                    observer.onStateChanged(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START)
                    idle()
                    if (before != null && ad() !== before) shown.add(starts())
                }
                assertEquals("interval $interval admob $admob", expected, shown)
            }
        }
    }

    /** InterstitialAdManager's rule: p_interval between shows, p_t_share_interval more after a share, p_t_af_click more after a click; else the listener is called at once. */
    @Test
    @Config(instrumentedPackages = ["app.ads"])
    fun interstitialInterval() {
        config("p_t_share_interval", 60)
        // Pins the clock so the intervals below are measured only by the looper time that shows
        // advances.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000)
        val a = settings()
        val m = InterstitialAdManager.getInstance().apply { loadAd(a) }
        var closed = 0
        // Waits after seconds, then asks for a show. A show uses up the loaded ad, and a refusal
        // calls onAdClosed at once, so exactly one of the two must happen.
        val shows = { after: Long, share: Boolean ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(after))
            waitFor { m.interstitialAd!!.isReady }
            m.show(object : AdClosedListener { override fun onAdClosed() { closed++ } }, a, share)
            val shown = !m.interstitialAd!!.isReady
            assertEquals(shown, closed == 0)
            idle()
            closed = 0
            shown
        }
        // Worked trace: shown at 0, refused 14 s later, shown at 15 s, which gives a 15 s gap.
        // After that share show, a further 74 s is refused and 75 s is allowed, which is 15 + 60.
        assertEquals(listOf(true, false, true, false, true), listOf(shows(0, false), shows(14, false), shows(1, true), shows(74, false), shows(1, false)))
        InterstitialAdListener(m).onAdClicked(object : MaxAd {})
        // After a click, 44 s is refused and 45 s is allowed.
        assertEquals(listOf(false, true), listOf(shows(44, false), shows(1, false)))
    }
}
