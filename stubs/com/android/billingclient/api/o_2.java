// Stand-in for Play Billing 4.x's obfuscated store service connection (Play Billing is not served here), built by
// app/billing/BillingManager's inlined startConnection. With no store behind the binding it reports setup as
// BILLING_UNAVAILABLE; only a store set by a test's own call (c_2.setTestStore) makes it answer OK.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class o_2 implements ServiceConnection {
    private final c_2 client;
    private final BillingClientStateListener listener;

    public o_2(c_2 client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (c_2.hasTestStore()) {
            client.a = 2;
            listener.onBillingSetupFinished(q_2.j);
        } else {
            client.a = 0;
            listener.onBillingSetupFinished(q_2.c);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
        listener.onBillingServiceDisconnected();
    }
}
