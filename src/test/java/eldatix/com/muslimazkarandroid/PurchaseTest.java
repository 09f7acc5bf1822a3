/*
 * Opens Dialog_purchase the way the main screen does and drives its buttons against the billing
 * stub. With nothing owned, pay or restore stores nothing and leaves the dialog open. Once the
 * stub owns no_ads, the same tap saves it under C.purchasedadsid and finishes the dialog. After
 * paying, the purchase must also be acknowledged and the banner hidden.
 */
package eldatix.com.muslimazkarandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The owned product is static in the stub, so it is cleared after each test to keep the next
     * one unpaid.
     */
    @After
    public void ownNothing() {
        BillingClient.setOwnedProduct(null);
    }

    @Test
    public void payStoresNothingUnpaidThenStoresAcknowledgesClosesAndHidesBanner() {
        changesNothingUnpaidThenStoresOwnedPurchaseAndCloses(R.id.btn_dialog_pay);
        // A fresh client is enough here because the owned purchase and its acknowledged flag live
        // in the stub's static state.
        assertTrue(BillingClient.newBuilder(app).build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().get(0).isAcknowledged());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void restoreChangesNothingWithoutPurchaseAndStoresOwnedOne() {
        changesNothingUnpaidThenStoresOwnedPurchaseAndCloses(R.id.btn_dialog_restore);
    }

    @Test
    public void closeSlidesOut() {
        Dialog_purchase dialog = openFromMainScreen();
        dialog.btn_dialog_close.performClick();
        assertTrue(dialog.isFinishing());
        assertEquals(R.anim.slide_out_up, shadowOf(dialog).getPendingTransitionExitAnimationResourceId());
    }

    private void changesNothingUnpaidThenStoresOwnedPurchaseAndCloses(int button) {
        Dialog_purchase dialog = openFromMainScreen();
        dialog.findViewById(button).performClick();
        // The test treats "-1" as nothing stored under the key.
        assertEquals("-1", Operations.readPreferences(app, C.purchasedadsid));
        assertFalse(dialog.isFinishing());

        BillingClient.setOwnedProduct("no_ads");
        dialog.findViewById(button).performClick();
        assertEquals("no_ads", Operations.readPreferences(app, C.purchasedadsid));
        assertTrue(dialog.isFinishing());
    }

    private Dialog_purchase openFromMainScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.btn_ad_removal.performClick();
        // The slide-in transition is checked on the main screen, then the dialog is built from the
        // intent the button started.
        assertEquals(R.anim.slide_in_up, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(Dialog_purchase.class, started).setup().get();
    }
}
