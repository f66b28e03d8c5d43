// Stand-in for Play Billing 4.x's obfuscated table of fixed billing results (Play Billing is not served here),
// with the ones app/billing/BillingManager's inlined startConnection reports and the stand-in client answers.
package com.android.billingclient.api;

public final class q_2 {
    /** Billing service unavailable on this device (no store service bound). */
    public static final BillingResult c = result(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
            "Billing service unavailable on device.");
    /** A connection is already being set up. */
    public static final BillingResult d = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "Client is already in the process of connecting to billing service.");
    public static final BillingResult j = result(BillingClient.BillingResponseCode.OK, "");
    /** The client was closed. */
    public static final BillingResult k = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "Client was already closed and can't be reused. Please create another instance.");
    /** The client is not connected. */
    public static final BillingResult q = result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            "Service connection is disconnected.");

    private q_2() {
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
