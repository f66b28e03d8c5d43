package androidx.appcompat.app;

import app.billing.BillingManager;

/**
 * Failure action of BillingManager's first connection (type 8): tells the listener that the
 * billing service could not be reached.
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
        // Only type 8 has an action; any other type returns without effect.
        switch (type) {
            case 8: {
                // target must be a BillingManager, or the cast throws ClassCastException.
                BillingManager manager = (BillingManager) this.target;
                manager.getListener().onBillingServiceDisconnected();
                return;
            }
        }
    }
}
