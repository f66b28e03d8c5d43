// Stand-in for Play Billing 4.x's obfuscated BillingClientImpl (Play Billing is not served here), with the fields
// that app/billing/BillingManager's inlined startConnection reads: a connection state (0 disconnected,
// 1 connecting, 2 connected, 3 closed), b library version, d the purchases-updated broadcast receiver holder,
// e the application context, g the store service connection (o_2).
// It answers UNPAID: no store service is bound on this machine (nothing resolves the Play Store's billing
// intent), so setup ends with BILLING_UNAVAILABLE, the client is never ready, every request answers
// SERVICE_DISCONNECTED and no purchase is ever reported.
// Test-only: setTestStore(...) lets a test's own call put a store behind the service connection; nothing in
// src/main calls it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class c_2 extends BillingClient {
    private static volatile List<SkuDetails> testProducts;
    private static volatile List<Purchase> testPurchases;

    public volatile int a;
    public final String b = "4.0.0";
    public final BroadcastManager d;
    public final Context e;
    public ServiceConnection g;
    private final PurchasesUpdatedListener listener;

    public c_2(boolean enablePendingPurchases, Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.listener = listener;
        this.d = new BroadcastManager(this.e, listener);
    }

    /**
     * TEST ONLY - never called from src/main. Puts a store behind the service connection: once a test has
     * made the Play Store's billing service resolve (e.g. Robolectric's ShadowPackageManager) and the
     * connection binds, setup answers OK, the product query returns products, the purchase query and a
     * launched flow return purchases. Pass nulls to take the store away again.
     */
    public static void setTestStore(List<SkuDetails> products, List<Purchase> purchases) {
        testProducts = products;
        testPurchases = purchases;
    }

    static boolean hasTestStore() {
        return testProducts != null || testPurchases != null;
    }

    /** isReady: connected to a store service. */
    public boolean a() {
        return a == 2;
    }

    @Override
    public boolean isReady() {
        return a();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen: when ready, the test store's purchases are posted straight to the
        // listener.
        final BillingResult result = isReady() ? q_2.j : q_2.q;
        final List<Purchase> purchases = isReady() ? copy(testPurchases) : null;
        // The flow's outcome reaches the purchases listener later, on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(result, purchases));
        return result;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        // Answers before returning, while Play Billing answers asynchronously.
        listener.onAcknowledgePurchaseResponse(isReady() ? q_2.j : q_2.q);
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        // Also answers before returning, unlike Play Billing.
        if (isReady()) {
            listener.onQueryPurchasesResponse(q_2.j, copy(testPurchases));
        } else {
            listener.onQueryPurchasesResponse(q_2.q, new ArrayList<>());
        }
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (isReady()) {
            listener.onSkuDetailsResponse(q_2.j, copy(testProducts));
        } else {
            listener.onSkuDetailsResponse(q_2.q, null);
        }
    }

    private static <T> List<T> copy(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Holds the context and the purchases-updated receiver (b); the receiver's b says it is registered. */
    public static class BroadcastManager {
        public final Context a;
        public final PurchasesReceiver b;

        BroadcastManager(Context context, PurchasesUpdatedListener listener) {
            this.a = context;
            this.b = new PurchasesReceiver(this, listener);
        }
    }

    /**
     * The store's purchases-updated broadcast receiver; c points back to its holder. No store sends its
     * broadcast here, and a broadcast from anyone else carries no purchase, so it reports nothing.
     */
    public static class PurchasesReceiver extends BroadcastReceiver {
        public final PurchasesUpdatedListener a;
        public boolean b;
        public final BroadcastManager c;

        PurchasesReceiver(BroadcastManager holder, PurchasesUpdatedListener listener) {
            this.c = holder;
            this.a = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
