/*
 * Drives a purchase from the Options buy row to the Billing screen and back. It then checks the
 * toast, the stored preferences and whether the buy row and ad bar are visible. launchBillingFlow
 * returns OK only for a product that setPurchased marked as bought, and that mark sits in a static
 * set. The @After method clears it so one test's purchase does not reach the next.
 */
package com.soltevel.income_tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final ActivityController<Options> options = Robolectric.buildActivity(Options.class).setup();

    @After
    public void unpaid() {
        BillingClient.setPurchased(Billing.PREMIUM, false);
    }

    private Billing buyFromMenu() {
        options.get().findViewById(R.id.lBuy).performClick();
        // Builds Billing from the intent the buy row actually started, so the screen runs with
        // whatever Options passed to it.
        Billing billing = Robolectric.buildActivity(Billing.class, shadowOf(options.get()).getNextStartedActivity()).setup().get();
        billing.findViewById(R.id.btnBuy).performClick();
        // Pausing and resuming Options acts as the return from Billing, after which the rows'
        // visibility is expected to follow the new state.
        options.pause().resume();
        return billing;
    }

    private void assertAds(int visibility) {
        assertEquals(visibility, options.get().findViewById(R.id.lBuy).getVisibility());
        assertEquals(visibility, options.get().findViewById(R.id.ll_advertising).getVisibility());
    }

    @Test
    public void unpaidPurchaseIsRefused() {
        Billing billing = buyFromMenu();
        assertEquals("Premium was not bought; the app stays free.", ShadowToast.getTextOfLatestToast());
        assertFalse(billing.isFinishing());
        assertTrue(billing.getSharedPreferences(Billing.PREFS, Context.MODE_PRIVATE).getAll().isEmpty());
        assertFalse(ActivateKey.checkPremiumFile(billing));
        assertAds(View.VISIBLE);
    }

    @Test
    public void purchaseTurnsAppPremiumAcrossStarts() {
        BillingClient.setPurchased(Billing.PREMIUM, true);
        assertTrue(buyFromMenu().isFinishing());
        assertAds(View.GONE);

        // Clearing the static flag leaves the stored preference as the only source of premium for
        // the restarted Options.
        Options.mIsPremium = false;
        Options restarted = Robolectric.buildActivity(Options.class).setup().get();
        assertEquals(View.GONE, restarted.findViewById(R.id.lBuy).getVisibility());
    }
}
