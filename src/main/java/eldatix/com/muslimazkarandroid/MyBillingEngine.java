/*
 * Wraps the Play Billing client for one-time in-app products and reports results to an IBilling
 * delegate. purchaseSKU connects, queries product details for the stored sku list and opens the
 * purchase screen for the matching item. The client then calls onPurchasesUpdated, which passes
 * each purchase to handlepurchase to notify the delegate and acknowledge it. loadPurchase builds a
 * new client and, once connected, passes the already-owned in-app purchases to the delegate. The
 * delegate must be assigned before any of these callbacks run, since they call it directly.
 */
package eldatix.com.muslimazkarandroid;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MyBillingEngine implements PurchasesUpdatedListener {
    private static final String TAG = "MyBillingEngine";
    /**
     * Receives the purchase callbacks; the owner assigns it after construction.
     */
    public IBilling delegate;
    private BillingClient billingClient;
    private final Activity context;
    /**
     * Product id from the latest purchaseSKU call; handlepurchase ignores purchases for any other
     * id.
     */
    private String sku;
    /**
     * Grows with every sku given to loadAllSkus and is not cleared here, so buying "a" then "b"
     * queries details for [a, b].
     */
    private ArrayList<String> skuList = new ArrayList<>();
    private SkuDetails mskuDetails;

    public MyBillingEngine(Activity context) {
        this.context = context;
        setupBillingClient();
    }

    private void setupBillingClient() {
        // setListener(this) routes every purchase result from this client to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

    }

    /**
     * Opens a new connection on each call, and only an OK setup result goes on to load product
     * details, so a failed setup ends the flow without any callback.
     */
    public void purchaseSKU(final String sku) {
        this.sku = sku;

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    loadAllSkus(sku);
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Adds sku to the shared list and queries in-app details for the whole list; if the client is
     * not ready, the sku is still added but nothing is queried.
     */
    private void loadAllSkus(final String sku) {
        skuList.add(sku);
        if (billingClient.isReady()) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (list != null && !list.isEmpty()) {
                            for (SkuDetails skudetails : list) {
                                Log.d(TAG, "onSkuDetailsResponse: " + skudetails.getSku());
                                // Only the requested id starts a billing flow, even though earlier
                                // ids in skuList come back in the same response.
                                if (skudetails.getSku().equals(sku)) {
                                    mskuDetails = skudetails;
                                    startBillingFlowParams(mskuDetails);
                                }
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * Shows the Play purchase screen over the stored Activity; the outcome arrives later in
     * onPurchasesUpdated.
     */
    private void startBillingFlowParams(SkuDetails mskuDetails) {
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(mskuDetails).build();
        billingClient.launchBillingFlow(context, params);
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Non-OK results, such as a user cancel, and a null list are dropped without telling the
        // delegate.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlepurchase(purchase);
            }
        }
    }

    private void handlepurchase(Purchase purchase) {

        // Compares against the most recently requested sku, so purchases of other products that
        // arrive here are skipped.
        if (purchase.getSku().equals(sku)) {
            // Pending purchases fall through here, so the delegate only hears about completed
            // ones.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // The delegate is told before acknowledgement finishes, whether or not the
                // acknowledgement later succeeds.
                delegate.onProductPurchased(purchase.getSku());
                // Play refunds in-app purchases that stay unacknowledged, so each new one is
                // acknowledged here.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    billingClient.acknowledgePurchase(params, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                Log.d(TAG, "onAcknowledgePurchaseResponse: Done");
                            }
                        }
                    });

                }
                Log.d(TAG, "Purchase done");

            }
        }
    }

    /**
     * Replaces billingClient with a fresh instance before connecting, so any later purchaseSKU
     * uses this client.
     */
    public void loadPurchase() {

        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // queryPurchases returns owned in-app purchases directly and needs a connected
                    // client, which is why it runs inside the setup callback.
                    Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    // An empty owned list means onPurchaseListReady is not called at all.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && !result.getPurchasesList().isEmpty()) {
                        if (result.getPurchasesList() != null) {
                            delegate.onPurchaseListReady(result.getPurchasesList());
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * Implemented by the owner: onProductPurchased receives the id of a just-completed purchase,
     * and onPurchaseListReady receives the owned in-app purchases found by loadPurchase.
     */
    public interface IBilling {
        void onProductPurchased(String sku);

        void onPurchaseListReady(List<Purchase> list);
    }
}
