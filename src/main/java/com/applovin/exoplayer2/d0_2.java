package com.applovin.exoplayer2;

import java.util.concurrent.Executor;

/**
 * Holder of the executor that BillingManager keeps as a field: k runs each task at once on the
 * caller's thread.
 */
public final class d0_2 {
    /**
     * Tasks run synchronously, so any exception reaches the caller of execute.
     */
    public static final Executor k = Runnable::run;

    private d0_2() {
    }
}
