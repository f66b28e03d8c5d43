/*
 * Settings screen that shows navigation rows, shows or hides ads based on a premium flag kept in
 * shared preferences, and talks to a BillingManager. onCreate binds the views, reads the
 * remote-config ad_sdk value and the stored premium flag, and preloads either a banner or a native
 * ad. onResume asks for purchases when billing reports OK and then attaches the ad unless the user
 * is premium. The billing callbacks feed back into this: onPurchasesUpdated calls updateAdsState,
 * which persists the flag, and onBillingReady unlocks the remove-ads row and may queue a SKU
 * details query. onUIAction handles the row taps and must follow onBillingReady for a purchase to
 * start.
 */
package saver.tik.tok.video.downloader.activity

import ui.ads.NativeAdInflater
import app.ads.BannerAd
import app.ads.NativeAdManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.inputmethod.a_2
import app.billing.BillingManager
import billing.SkuDetailsQuery
import butterknife.BindView
import butterknife.ButterKnife
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.applovin.mediation.ads.MaxAdView
import kotlinx.coroutines.Dispatchers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.download.SettingIapValidator
import app.dialog.RatingDialog
import saver.tik.tok.video.downloader.R
import app.toast.SafeToast
import app.util.FontCache

class ActivitySetting : AppCompatActivity(), BillingManager.BillingUpdatesListener {
    //region viewbidning
    @BindView(R.id.cl_remove_ads)
    lateinit var mClRemoveAds: ConstraintLayout

    @BindView(R.id.tv_remove_ads)
    lateinit var mTvRemoveAds: TextView

    @BindView(R.id.tv_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.tv_history)
    lateinit var mTvHistory: TextView

    @BindView(R.id.tv_how_to)
    lateinit var mTvHowTo: TextView

    @BindView(R.id.tv_share_app)
    lateinit var mTvShareApp: TextView

    @BindView(R.id.tv_rate_app)
    lateinit var mTvRateApp: TextView

    @BindView(R.id.tv_policy)
    lateinit var mTvPolicy: TextView

    @BindView(R.id.fl_custom_ads)
    lateinit var mAdsContainter: FrameLayout



    //endregion

    var billingManager: BillingManager? = null
    /**
     * Loaded from the "sku_premium" preference in onCreate and written back to it by
     * updateAdsState after every change.
     */
    var premium = false
    /**
     * Held only so onDestroy can destroy it; it is assigned only on the banner path.
     */
    private var adView: MaxAdView? = null
    private var billingReady = false
    // 2 selects the banner ad SDK; any other value uses native ads
    private var adSdkType = 2L

    /**
     * Any non-empty list marks the user premium at once; validation then runs on the
     * billingManager's own purchases, not on this argument.
     */
    override fun onPurchasesUpdated(purchases: List<Purchase>) {
        if (purchases != null && purchases.isNotEmpty()) {
            updateAdsState(true)
            val validator =
                SettingIapValidator(
                    this, applicationContext, billingManager!!.purchases.toTypedArray()
                )
            // The launch is not awaited, so the premium state and the ad removal happen before
            // validation finishes.
            CoroutineScope(Dispatchers.IO).launch { validator.validate() }

        } else {
            updateAdsState(false)
        }
    }

    /**
     * billingReady is set once billing setup has succeeded, so the remove-ads row only works after
     * this callback has run.
     */
    override fun onBillingReady() {
        billingReady = true

        val sharedPref = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        // With the default of 0, the difference below is the whole epoch time, so the first check
        // always passes.
        val lastCheckingMs = sharedPref.getLong(
            "k_c_p_s",
            DEFAULT_ZERO.toLong()
        )
        val v: Long = System.currentTimeMillis() - lastCheckingMs
        // The window is 6*60*1000 = 360000 ms; a timestamp stored 100000 ms ago gives v = 100000
        // and skips the query, while one stored 400000 ms ago runs it.
        if (v > 6 * 60 * 1000) {
            val manager = billingManager!!
            manager.executeServiceRequest(
                SkuDetailsQuery(listOf("sku_premium"), manager, a_2(this))
            )
        }
    }

    override fun onBillingServiceDisconnected() {
    }

    /**
     * SDK level 25 gets SafeToast instead of the platform Toast; both show the same text centred.
     */
    override fun onPurchasesPending() {
        // Both branches show the same centred pending-purchase text; only API level 25 uses
        // SafeToast.
        applicationContext?.let { context ->
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val toast = SafeToast.makeText(
                    context, context.resources.getText(
                        R.string.purchase_on_pending
                    )
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            } else {
                val toast = Toast.makeText(context, R.string.purchase_on_pending, Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }
    }

    /**
     * Passing true clears the ad container. Passing false rebuilds ads only when the state goes
     * from premium to not premium, so repeated false calls add nothing, because onResume already
     * placed ads. The flag is persisted in every case.
     */
    fun updateAdsState(newPremium: Boolean) {
        if (newPremium) {
            premium = true
            adsContainer.removeAllViews()
        } else {
            // Example: premium true and newPremium false shows ads and sets premium to false;
            // premium already false skips straight to saving.
            if (premium) {
                premium = false
                if (adSdkType == 2L) {
                    adView = BannerAd.getInstance().getAdView(applicationContext)
                    BannerAd.getInstance().addToContainer(adsContainer)
                } else {
                    val context = applicationContext
                    val layout = adsContainer
                    try {
                        val nativeAdManager = NativeAdManager.getInstance()
                        val holder = NativeAdInflater(layout, R.layout.ads_unified_small)
                        nativeAdManager.adContainer = holder
                        layout.visibility = View.VISIBLE
                        if (nativeAdManager.getValidNativeAd() != null) {
                            nativeAdManager.showAd(context, holder)
                        } else {
                            // With no valid native ad ready yet, showAd is posted to run after the
                            // container's next layout pass.
                            layout.post { nativeAdManager.showAd(context, holder) }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // This is the same package-named preference file that onCreate and onBillingReady read.
        applicationContext.getSharedPreferences(
            applicationContext.packageName, Context.MODE_PRIVATE
        ).edit().apply {
            putBoolean("sku_premium", premium)
            apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        ButterKnife.bind(this)
        applyTypeface()

        billingManager = BillingManager(applicationContext,this)
        val remoteConfig= FirebaseRemoteConfig.getInstance()
        // Overrides the default of 2; if the key has no value, getLong yields 0, which selects
        // native ads.
        adSdkType=remoteConfig.getLong("ad_sdk")
        val pref = applicationContext.getSharedPreferences(
            applicationContext.packageName,
            Context.MODE_PRIVATE
        )
        premium = pref.getBoolean("sku_premium", false)
        // Only preloads here; the ad is attached in onResume, which runs after onCreate.
        if (!premium) {
            if (adSdkType == 2L) {
                BannerAd.getInstance().createAdView(applicationContext)
            } else {
                NativeAdManager.getInstance().loadAd(applicationContext)
            }
        } else {
            adsContainer.removeAllViews()
        }

    }

    override fun onDestroy() {
        // Only the banner path sets adView, so with native ads nothing is destroyed here.
        if (adView != null) {
            adView!!.destroy()
        }
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        // Recreates the manager if it is missing, because the block below dereferences it.
        if (billingManager == null) {
            billingManager = BillingManager(applicationContext,this)
        }
        billingManager!!.run {
            // Purchases are queried only when the client reports OK; the result comes back through
            // onPurchasesUpdated, which may change premium after the ad block below has already
            // run.
            if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                queryPurchases()
            }
        }
        // The ad is reattached on every resume while the user is not premium.
        if (!premium) {
            if (adSdkType == 2L) {
                adView = BannerAd.getInstance().getAdView(applicationContext)
                BannerAd.getInstance().addToContainer(adsContainer)
            } else {
                val context = applicationContext
                val layout = adsContainer
                try {
                    val nativeAdManager = NativeAdManager.getInstance()
                    val holder = NativeAdInflater(layout, R.layout.ads_unified_small)
                    nativeAdManager.adContainer = holder
                    layout.visibility = View.VISIBLE
                    if (nativeAdManager.getValidNativeAd() != null) {
                        nativeAdManager.showAd(context, holder)
                    } else {
                        layout.post { nativeAdManager.showAd(context, holder) }
                    }
                } catch (e: Exception) {
                }
            }
        } else {
            adsContainer.removeAllViews()
        }
    }

    private fun applyTypeface() {
        FontCache.applyTypeface(mTvTitle, "Outfit-SemiBold.ttf")
        FontCache.applyTypeface(mTvHistory, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvRemoveAds, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvHowTo, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvShareApp, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvRateApp, "Outfit-Regular.ttf")
        FontCache.applyTypeface(mTvPolicy, "Outfit-Regular.ttf")
    }

    private val adsContainer: FrameLayout
        get() {
            return mAdsContainter
        }

    fun onUIAction(view: View) {
        when (view.id) {
            R.id.cl_history -> {
                startActivity(Intent(this, ActivityHistory::class.java))
            }
            R.id.cl_remove_ads -> {
                // Taps are ignored until onBillingReady has run.
                if (billingReady) {
                    val pref=getSharedPreferences(packageName, Context.MODE_PRIVATE)
                    // The purchase flow starts only from SKU details JSON cached under "k_p_json";
                    // any exception from parsing it or launching the flow is swallowed.
                    val skuDetailJson=pref.getString("k_p_json", "")
                    if(skuDetailJson!= ""){
                        try {
                            billingManager!!.launchPurchaseFlow(this, SkuDetails(skuDetailJson!!))
                        }catch (e:Exception){
                        }
                    }

                }
            }
            // Skips the dialog when the activity is closing, so it never attaches to a window that
            // is going away.
            R.id.cl_rate_app -> if (!isFinishing && !isDestroyed) {
                RatingDialog(this).showPrompt()
            }
            R.id.cl_share_app -> {
                val sendIntent: Intent = Intent()
                sendIntent.setAction(Intent.ACTION_SEND)
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share this app to your friend")
                // The shared text is the store listing address built from this app's packageName.
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$packageName")
                sendIntent.setType("text/plain")
                startActivity(sendIntent)
            }
            R.id.cl_policy -> {
                val intent = Intent(this, ActivityTerms::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // ActivityTerms reads "tv" as its page selector, and the value 2 is the only page
                // it maps to an address.
                intent.putExtra(
                    "tv",
                    2
                )
                startActivity(intent)
            }
            R.id.cl_how_to -> {
                val intent = Intent(this, ActivityGuide::class.java)
                startActivity(intent)
            }
            R.id.iv_back-> finish()

        }
    }
    companion object {
        /**
         * Default for the last-check timestamp read in onBillingReady.
         */
        const val DEFAULT_ZERO = 0
    }
}
