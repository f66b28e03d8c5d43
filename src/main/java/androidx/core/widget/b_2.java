package androidx.core.widget;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import app.billing.BillingManager;
import saver.tik.tok.video.downloader.activity.ActivityMain;
import saver.tik.tok.video.downloader.activity.ActivitySplash;

/**
 * Type 5 is the splash hand-off: opens the main screen and closes the splash. Type 6 queries the
 * in-app purchases already owned and passes them to BillingManager when the query succeeds.
 */
public final class b_2 implements Runnable {
    public final int type;
    public final Object target;

    public b_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types other than 5 and 6 do nothing.
        switch (type) {
            case 5: {
                ActivitySplash activity = (ActivitySplash) this.target;
                activity.startActivity(new Intent(activity, ActivityMain.class));
                // Finishing the splash keeps Back on the main screen from returning to it.
                activity.finish();
                return;
            }
            case 6: {
                BillingManager manager = (BillingManager) this.target;
                manager.getBillingClient().queryPurchasesAsync(BillingClient.SkuType.INAPP, (billingResult, purchases) -> {
                    // A failed query is dropped; processPurchases runs only on an OK response.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        manager.processPurchases(purchases);
                    }
                });
                return;
            }
        }
    }
}
