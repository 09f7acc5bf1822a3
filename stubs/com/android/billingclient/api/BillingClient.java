// Stand-in for the store's billing library (not served here): it answers unpaid. The connection
// sets up, each product asked for is found, the purchase flow ends without a purchase and no
// purchase is owned, until a test calls setOwnedProduct: then the flow reports that product as
// purchased and not yet acknowledged, queryPurchases lists it and acknowledgePurchase acknowledges it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static Purchase owned;

    /** For tests only: the product that the store holds as bought, or null for none. */
    public static void setOwnedProduct(String sku) {
        owned = sku == null ? null : new Purchase(sku);
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        // Setup finishes at once on the calling thread in this stub, unlike the real client, which
        // answers asynchronously.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : new LinkedHashSet<>(params.skus)) {
            found.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (owned != null && owned.getSku().equals(params.skuDetails.getSku())) {
            // The result arrives at once with no store screen, unlike the real client, which first
            // shows the store's purchase UI.
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(owned));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = owned == null ? Collections.<Purchase>emptyList() : Collections.singletonList(owned);
        return new Purchase.PurchasesResult(BillingResponseCode.OK, list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (owned != null && owned.getPurchaseToken().equals(params.purchaseToken)) {
            owned.acknowledged = true;
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
        } else {
            responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.ITEM_NOT_OWNED));
        }
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
