package actions

import android.view.View
import com.android.billingclient.api.SkuDetails
import saver.tik.tok.video.downloader.activity.ActivitySetting

/**
 * Click on the remove-ads row once its product details are known: starts the store's purchase
 * flow.
 */
class PurchaseClickListener(
    private val activity: ActivitySetting,
    private val skuDetails: SkuDetails,
    private val type: Int
) : View.OnClickListener {
    /**
     * When the activity's billing manager is null, the click does nothing.
     */
    override fun onClick(view: View?) {
        activity.billingManager?.launchPurchaseFlow(activity, skuDetails)
    }
}
