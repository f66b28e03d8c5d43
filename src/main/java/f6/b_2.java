/*
 * run acts only for type 3: it wraps the product details in BillingFlowParams and starts the
 * purchase screen over the given activity. Any other type does nothing.
 */
package f6;

import android.app.Activity;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;

import app.billing.BillingManager;

/**
 * Type 3 launches the store's purchase flow for the given product; the outcome reaches
 * BillingManager.onPurchasesUpdated.
 */
public final class b_2 implements Runnable {
    public final int type;
    public final SkuDetails skuDetails;
    public final Object target;
    public final Activity activity;

    public b_2(SkuDetails skuDetails, Object target, Activity activity, int type) {
        this.type = type;
        this.skuDetails = skuDetails;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 3: {
                BillingManager manager = (BillingManager) this.target;
                // The flow parameters carry only the product details, with no account or
                // replacement options.
                BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                // The store screen opens over this activity, so it must still be in the foreground
                // when the task runs.
                manager.getBillingClient().launchBillingFlow(activity, params);
                return;
            }
        }
    }
}
