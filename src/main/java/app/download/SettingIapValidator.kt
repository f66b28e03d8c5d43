/*
 * Checks billing purchases with PurchaseChecker in the caller's coroutine, then updates
 * ActivitySetting on the main thread. The first flag named sku_premium drives updateAdsState, and
 * nothing happens without a context, without network or without such a flag.
 */
package app.download

import android.content.Context
import app.downloader.NamedFlag
import app.util.PurchaseChecker
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saver.tik.tok.video.downloader.App
import saver.tik.tok.video.downloader.activity.ActivitySetting

class SettingIapValidator(
    private val activity: ActivitySetting,
    private val context: Context?,
    private val purchases: Array<Purchase>
) {
    suspend fun validate() {
        var list: List<NamedFlag>? = null
        if (context != null && App.isNetworkAvailable()) {
            val packageName = context.packageName
            val array = purchases
            // Runs only with a context and a network connection; otherwise list stays null.
            val c = PurchaseChecker.checkPurchases(context, packageName, *array)
            list = c
        }
        withContext(Dispatchers.Main) {
            SettingIapPremiumUpdater(
                list,
                activity
            ).update()
        }
    }

    class SettingIapPremiumUpdater(
        private val list: List<NamedFlag>?,
        private val activity: ActivitySetting
    ) {
        suspend fun update() {
            // isNullOrEmpty covers both the skipped check and an empty result.
            if (!list.isNullOrEmpty()) {
                for (flag in list) {
                    val name = flag.name

                    // Stops at the first match, so later entries with the same name are ignored.
                    if ("sku_premium" == name) {
                        val enabled = flag.enabled
                        activity.updateAdsState(enabled)
                        return
                    }
                }
            }
        }
    }
}
