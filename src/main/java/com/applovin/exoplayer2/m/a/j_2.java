package com.applovin.exoplayer2.m.a;

import app.billing.BillingManager;

/**
 * Success action of BillingManager's first connection (type 5): tells the listener that billing is
 * ready, then queries the purchases already owned.
 */
public final class j_2 implements Runnable {
    public final int type;
    public final Object target;

    public j_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Only type 5 has an action; other types return and do nothing.
        switch (type) {
            case 5: {
                BillingManager manager = (BillingManager) this.target;
                manager.getListener().onBillingReady();
                // The listener gets onBillingReady before owned purchases are requested.
                manager.queryPurchases();
                return;
            }
        }
    }
}
