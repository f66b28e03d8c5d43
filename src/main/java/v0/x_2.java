/*
 * Runs one deferred action picked by an integer type. Of the types, only 5 has a branch: it asks
 * the billing client of the BillingManager passed as target to acknowledge the purchase's token.
 */
package v0;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import app.billing.BillingManager;

/**
 * Type 5 acknowledges a verified purchase by its token; the store's answer is not used.
 */
public final class x_2 implements Runnable {
    public final int type;
    public final Purchase purchase;
    public final Object target;

    public x_2(Purchase purchase, Object target, int type) {
        this.type = type;
        this.purchase = purchase;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any type other than 5 falls through, and run does nothing.
        switch (type) {
            case 5: {
                // For type 5, target must be a BillingManager, or this cast throws
                // ClassCastException.
                BillingManager manager = (BillingManager) this.target;
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                manager.getBillingClient().acknowledgePurchase(params, billingResult -> {
                });
                return;
            }
        }
    }
}
