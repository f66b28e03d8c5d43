/*
 * Robolectric tests of the settings screen and the purchase checks behind removing ads. settings
 * opens ActivityMain, taps its premium icon and builds ActivitySetting from the intent that tap
 * started; main is kept for tests that need both screens. The purchase tests count the refusal
 * lines Standin records for purchase-check requests, each time relative to a count taken earlier
 * in the same test. The app's preferences are read from the file named by its package.
 */
package saver.tik.tok.video.downloader

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.util.PurchaseChecker
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.c_2
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import saver.tik.tok.video.downloader.activity.ActivityGuide
import saver.tik.tok.video.downloader.activity.ActivityHistory
import saver.tik.tok.video.downloader.activity.ActivityMain
import saver.tik.tok.video.downloader.activity.ActivitySetting
import saver.tik.tok.video.downloader.activity.ActivityTerms
import standin.Standin

@RunWith(StandinRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
    /**
     * One sku_premium purchase, reused by both purchase tests.
     */
    private val purchase = Purchase("""{"productId":"sku_premium","purchaseToken":"t1","purchaseState":1}""", "c2ln")
    private lateinit var main: ActivityMain

    @After
    fun noStore() = c_2.setTestStore(null, null)

    /**
     * Advances the main looper by one second of clock time so that delayed posts run as well.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * Counts only the refused purchase checks for sku_premium.
     */
    private fun refusals() = Standin.requests().count { it == "purchase-check POST sku_premium refused" }
    private fun settings(): ActivitySetting {
        main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        main.findViewById<View>(R.id.iv_premium).performClick()
        return Robolectric.buildActivity(ActivitySetting::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Settings rows: history, how-to, share app, rate app, the policy page and its close, back. */
    @Test
    fun rows() {
        val s = settings()
        // Clicks a row and returns the next activity it started, using that intent up.
        val started = { id: Int -> s.findViewById<View>(id).performClick(); shadowOf(s).nextStartedActivity }
        assertEquals(ActivityHistory::class.java.name, started(R.id.cl_history).component!!.className)
        assertEquals(ActivityGuide::class.java.name, started(R.id.cl_how_to).component!!.className)
        val share = started(R.id.cl_share_app)
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", "https://play.google.com/store/apps/details?id=${s.packageName}"),
            listOf(share.action, share.type, share.getStringExtra(Intent.EXTRA_TEXT)))
        s.findViewById<View>(R.id.cl_rate_app).performClick()
        // The rate dialog is checked only after the looper has run.
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        val terms = Robolectric.buildActivity(ActivityTerms::class.java, started(R.id.cl_policy)).setup().get()
        assertEquals("https://apps.example/download_app_policy.html", shadowOf(terms.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        terms.findViewById<View>(R.id.img_clear).performClick()
        // Closing the policy page starts the settings screen again.
        assertEquals(ActivitySetting::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
        s.findViewById<View>(R.id.iv_back).performClick()
        // Back on settings finishes it, and the terms screen is already finishing from its close.
        assertTrue(terms.isFinishing && s.isFinishing)
    }

    /** Remove ads with no store: billing setup fails, the row starts nothing, sku_premium stays false, the ad stays. */
    @Test
    fun removeAdsUnpaid() {
        val s = settings()
        // With no billing service registered, billing setup ends as BILLING_UNAVAILABLE.
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, s.billingManager!!.billingResponseCode)
        s.findViewById<View>(R.id.cl_remove_ads).performClick()
        idle()
        assertNull(shadowOf(s).nextStartedActivity)
        assertFalse(prefs.getBoolean("sku_premium", false))
        // The ad frame still holds its one child, so the ad stays.
        assertEquals(1, s.findViewById<FrameLayout>(R.id.fl_custom_ads).childCount)
    }

    /** Purchase check refusing: a store purchase (unverifiable, no key) leaves the user unpaid; handed to the validators, the server refuses it and the ads come back. */
    @Test
    fun purchaseCheckRefuses() {
        c_2.setTestStore(listOf(SkuDetails("""{"productId":"sku_premium","type":"inapp"}""")), listOf(purchase))
        val store = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        // Registering a service that answers the billing bind action is what lets setup reach OK.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
        val s = settings()
        waitFor { s.billingManager!!.billingResponseCode == BillingResponseCode.OK }
        s.findViewById<View>(R.id.cl_remove_ads).performClick()
        idle()
        // The default here is true, so reading false shows sku_premium was stored as false rather
        // than simply missing.
        assertFalse(prefs.getBoolean("sku_premium", true))
        val n = refusals()
        val ads = s.findViewById<FrameLayout>(R.id.fl_custom_ads)
        s.billingManager!!.purchases.add(purchase)
        // Handing the purchase straight to onPurchasesUpdated clears the ad frame at once; the
        // wait below expects the refused check to bring the ad back.
        s.onPurchasesUpdated(s.billingManager!!.purchases)
        assertEquals(0, ads.childCount)
        waitFor { ads.childCount == 1 }
        main.onPurchasesUpdated(listOf(purchase))
        // After main also receives the purchase, the test waits for two further refusals.
        waitFor { refusals() == n + 2 }
        idle()
        assertFalse(prefs.getBoolean("sku_premium", true))
        // Since the user stays unpaid, main shows its premium icon again.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.iv_premium).visibility)
    }

    /** PurchaseChecker's three-hour cache: refusals are never cached as valid, and a refusal replaces an expired valid answer. */
    @Test
    fun purchaseCheckCache() {
        // Checks the single purchase and reports whether it came back enabled.
        val check = { PurchaseChecker.checkPurchases(app, app.packageName, purchase).single().enabled }
        val n = refusals()
        // With nothing cached, each call reaches the server and is refused, so two calls add two
        // refusals.
        assertEquals(listOf(false, false), listOf(check(), check()))
        assertEquals(n + 2, refusals())
        // Storing sku_premium under l_i_p with k_c_i_t set to now makes the next check answer true
        // without a refusal.
        prefs.edit().putString("l_i_p", "sku_premium").putLong("k_c_i_t", System.currentTimeMillis()).commit()
        assertTrue(check())
        // Moving k_c_i_t four hours back puts it past the three-hour window, so the next calls go
        // to the server again.
        prefs.edit().putLong("k_c_i_t", System.currentTimeMillis() - 4 * 3600_000).commit()
        assertEquals(listOf(false, false), listOf(check(), check()))
        // Two more refusals show that the expired answer was not used, and that the first refusal
        // did not store anything reused by the second call.
        assertEquals(n + 4, refusals())
    }
}
