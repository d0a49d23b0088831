package com.android.billingclient.api;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play Billing, which is not served here: no store behind it, so every
 * purchase is refused (unpaid) unless a test's own call to setPurchased has marked it bought.
 */
public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    private static final Set<String> bought = new HashSet<String>();

    /** For tests only. */
    public static void setPurchased(String productId, boolean purchased) {
        if (purchased) {
            bought.add(productId);
        } else {
            bought.remove(productId);
        }
    }

    public static int launchBillingFlow(Activity activity, String productId) {
        // Returns at once; real Play Billing reports purchases asynchronously.
        return bought.contains(productId) ? OK : BILLING_UNAVAILABLE;
    }
}
