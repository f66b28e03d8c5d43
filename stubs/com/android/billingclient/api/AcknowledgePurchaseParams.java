// Stand-in for Play Billing 4.x's com.android.billingclient.api.AcknowledgePurchaseParams (not served here).
package com.android.billingclient.api;

/**
 * Unlike Play Billing's class, this stub has no getPurchaseToken getter.
 */
public class AcknowledgePurchaseParams {
    private String purchaseToken;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
