/*
 * Runs the premium purchase from one button and keeps its result. On an OK result it stores a true
 * flag in the private billing preferences, sets the static Options.mIsPremium and closes. On any
 * other result a toast says the app stays free and the screen stays open. getPurchaseDetails
 * copies the stored flag back into Options.mIsPremium, defaulting to false.
 */
package com.soltevel.income_tax;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;

/**
 * Buy screen for premium; a purchase is kept in the billing preferences.
 */
public class Billing extends Activity {

    static final String PREFS = "billing";
    static final String PREMIUM = "premium";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billing);
        findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (BillingClient.launchBillingFlow(Billing.this, PREMIUM) != BillingClient.OK) {
                    Toast.makeText(Billing.this, "Premium was not bought; the app stays free.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Written before finish so getPurchaseDetails reads true on a later start; the
                // static field alone lasts only as long as the process.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(PREMIUM, true).apply();
                Options.mIsPremium = true;
                finish();
            }
        });
    }

    /**
     * Reads the stored purchase into Options.mIsPremium.
     */
    public static void getPurchaseDetails(Context ctx) {
        Options.mIsPremium = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PREMIUM, false);
    }
}
