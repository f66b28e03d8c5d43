/*
 * Connects to the Play Store billing service, runs requests once connected, and checks and
 * collects purchases for a listener. The constructor starts connecting right away.
 * executeServiceRequest runs a task only while connected; otherwise it reconnects through
 * startServiceConnection with the task as the success action. Purchase updates go from
 * onPurchasesUpdated through processPurchases, which verifies signatures, and end in
 * listener.onPurchasesUpdated.
 */
package app.billing

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.c_2
import com.android.billingclient.api.o_2
import com.android.billingclient.api.q_2
import com.applovin.exoplayer2.d0_2
import com.applovin.exoplayer2.m.a.j_2
import com.google.android.gms.internal.play_billing.zzb
import v0.x_2
import java.io.IOException

class BillingManager(private val context: Context?, val listener: BillingUpdatesListener) :
    PurchasesUpdatedListener {
    private val executor = d0_2.k
    /**
     * Created eagerly with this object as its purchases listener. startServiceConnection rebuilds
     * it from context if it is ever null.
     */
    var billingClient: c_2? = c_2(true, context, this)
    private var isServiceConnected = false
    /**
     * processPurchases only appends to this list, so entries from earlier updates stay, and a
     * purchase reported twice appears twice.
     */
    val purchases = ArrayList<Purchase>()
    /**
     * Stays -1 until the first setup result, then holds the last response code from
     * onBillingSetupFinished.
     */
    var billingResponseCode = -1

    init {
        // Starts connecting as soon as the object exists, with success and failure actions built
        // by j_2 and b_2.
        startServiceConnection(
            j_2(this, 5),
            androidx.appcompat.app.b_2(this, 8)
        )
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // An OK result with a null list is ignored, and the listener is not called.
                if (list != null) processPurchases(list)
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // Already-owned items are fetched again through queryPurchases instead of using
                // the given list. Other response codes are dropped.
                queryPurchases()
            }
        }
    }

    fun executeServiceRequest(runnable: Runnable) {
        val client = billingClient
        // Both the flag and the client's a() must pass. Otherwise the runnable becomes the success
        // action of a new connection: it runs once setup reports OK and is dropped if setup fails,
        // since no failure action is given.
        if (client != null && isServiceConnected && client.a()) {
            runnable.run()
        } else {
            startServiceConnection(runnable, null)
        }
    }

    fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) {
        executeServiceRequest(f6.b_2(skuDetails, this, activity, 3))
    }

    fun processPurchases(list: List<Purchase>?) {
        list?.let { purchaseList ->
            for (purchase in purchaseList) {
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Purchases whose signature fails verification are skipped and never reach the
                    // list.
                    if (!verifyValidSignature(
                            purchase.originalJson,
                            purchase.signature
                        )
                    ) {
                        purchase.toString()
                        continue
                    }

                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        // A missing acknowledged key counts as true, so only an explicit false
                        // queues the x_2 request.
                        if (!purchase.c.optBoolean(
                                "acknowledged",
                                true
                            )
                        ) executeServiceRequest(x_2(purchase, this, 5))
                        purchases.add(purchase)
                    }
                } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // A pending purchase only triggers this notice; it is never added to
                    // purchases.
                    listener.onPurchasesPending()
                }
            }
        }
        // Called even when list is null, so the listener then receives the earlier contents.
        listener.onPurchasesUpdated(purchases)
    }

    /**
     * An IOException from PurchaseVerifier counts as a failed check. Other exceptions reach the
     * caller.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            PurchaseVerifier.verifyPurchase(signedData, signature)
        } catch (e: IOException) {
            e.toString()
            false
        }
    }

    fun queryPurchases() {
        executeServiceRequest(androidx.core.widget.b_2(this, 6))
    }

    /**
     * The client's state is checked first. If a() is true, or field a is 1 or 3, a fixed q_2
     * result is reported at once. Otherwise the service is bound, with o_2 holding the listener.
     */
    fun startServiceConnection(onSuccess: Runnable?, onFailure: Runnable?) {
        if (billingClient == null) {
            // Only reached when billingClient has been set to null; without a context no client
            // can be rebuilt.
            if (context == null) throw IllegalArgumentException("Please provide a valid Context.")
            billingClient = c_2(true, context, this)
        }
        val client = billingClient!!
        val startConnectionRunnable = object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingResponseCode = billingResult.responseCode
                    // Only an OK result sets the flag; a failed setup leaves it unchanged.
                    isServiceConnected = true
                    if (onSuccess != null) onSuccess.run()
                } else {
                    billingResponseCode = billingResult.responseCode
                    onFailure?.run()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Only the flag is cleared, so the next executeServiceRequest reconnects.
                isServiceConnected = false

            }
        }

        if (client.a()) {
            zzb.a
            startConnectionRunnable.onBillingSetupFinished(q_2.j)
        } else if (client.a == 1) {
            zzb.a
            startConnectionRunnable.onBillingSetupFinished(q_2.d)
        } else if (client.a == 3) {
            zzb.a
            startConnectionRunnable.onBillingSetupFinished(q_2.k)
        } else {
            // Bind to the Play Store billing service directly
            client.a = 1
            val broadcastManager = client.d
            val receiverState = broadcastManager.b
            val receiverContext = broadcastManager.a
            val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            // The PURCHASES_UPDATED receiver is registered once, guarded by the receiver state's b
            // flag.
            if (!receiverState.b) {
                receiverContext.registerReceiver(receiverState.c.b, intentFilter)
                receiverState.b = true
            }
            zzb.a

            client.g = o_2(client, startConnectionRunnable)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")

            // Only the first matching service is used, and only if it belongs to
            // com.android.vending and has a name.
            val list = client.e.packageManager.queryIntentServices(intent, 0)
            if (list != null && !list.isEmpty()) {
                val serviceInfo = list[0].serviceInfo
                if (serviceInfo != null) {
                    val packageName = serviceInfo.packageName
                    val serviceName = serviceInfo.name
                    if ("com.android.vending" == packageName && serviceName != null) {
                        val component = ComponentName(packageName, serviceName)
                        val intent2 = Intent(intent)
                        intent2.setComponent(component)
                        intent2.putExtra("playBillingLibraryVersion", client.b)
                        // A successful bind returns here, and the setup result comes later through
                        // the connection object in client.g.
                        if (client.e.bindService(intent2, client.g, 1)) {
                            return
                        }
                    }
                }
            }
            // Every failed step ends here: field a goes back to 0, and setup is reported with
            // q_2.c.
            client.a = 0
            startConnectionRunnable.onBillingSetupFinished(q_2.c)
        }
    }

    /**
     * Among this class's own methods, only onPurchasesUpdated and onPurchasesPending are called.
     */
    interface BillingUpdatesListener {
        fun onBillingReady()
        fun onBillingServiceDisconnected()
        fun onPurchasesUpdated(purchases: List<Purchase>)
        fun onPurchasesPending()
    }

}
