// Stand-in for Play Billing 4.x's obfuscated logging helper (Play Billing is not served here): a is the log tag
// that app/billing/BillingManager's inlined startConnection names before each outcome; nothing is logged.
package com.google.android.gms.internal.play_billing;

public final class zzb {
    public static final String a = "BillingClient";

    private zzb() {
    }
}
