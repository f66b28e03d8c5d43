package billing

import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

/**
 * Queries the store's details of the given in-app products; the answer goes to listener.
 */
class SkuDetailsQuery(
    private val skuList: List<String>,
    private val manager: BillingManager,
    private val listener: SkuDetailsResponseListener
) : Runnable {
    override fun run() {
        val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build()
        // With no billing client, nothing is queried and listener is never called.
        manager.billingClient?.querySkuDetailsAsync(params, listener)
    }
}
