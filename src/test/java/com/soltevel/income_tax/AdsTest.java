/*
 * Checks under Robolectric how the banner and the interstitial behave for free and premium users,
 * reading the static LocalAds fields after each showAd call. Ad loads answer on the main looper,
 * so each test idles it before checking a load's result. Because those fields are static they
 * carry over from step to step, so the order of steps in interstitialRules matters.
 */
package com.soltevel.income_tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Options options;

    @Before
    public void start() {
        options = Robolectric.buildActivity(Options.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, which is where InterstitialAd.load delivers
        // its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerWhenFreeAndNoAdsWhenPremium() {
        assertEquals(View.VISIBLE, options.findViewById(R.id.ll_advertising).getVisibility());
        assertEquals("Ad", ((TextView) options.findViewById(R.id.adView)).getText().toString());

        // commit writes at once, so the Options built on the next line sees the premium flag when
        // it is created.
        options.getSharedPreferences(Billing.PREFS, Context.MODE_PRIVATE).edit().putBoolean(Billing.PREMIUM, true).commit();
        Options premium = Robolectric.buildActivity(Options.class).setup().get();
        assertEquals(View.GONE, premium.findViewById(R.id.ll_advertising).getVisibility());
        LocalAds.showAd(premium, false);
        idle();
        assertFalse(LocalAds.AD_LOADING_IN_PROGRESS);
        assertNull(LocalAds.mInterstitialAd);
    }

    @Test
    public void interstitialRules() {
        // An empty ad unit id makes InterstitialAd.load report a failure, so this step covers the
        // failure path.
        LocalAds.interstitial_AD_ID = "";
        LocalAds.showAd(options, false);
        idle();
        assertNull("a failed load leaves no ad", LocalAds.mInterstitialAd);
        assertFalse(LocalAds.AD_LOADING_IN_PROGRESS);

        LocalAds.interstitial_AD_ID = options.getString(R.string.interstitialAd);
        LocalAds.showAd(options, false);
        assertTrue("the next showAd loads again", LocalAds.AD_LOADING_IN_PROGRESS);
        idle();
        InterstitialAd loaded = LocalAds.mInterstitialAd;
        assertNotNull(loaded);

        LocalAds.showAd(options, false);
        idle();
        assertSame("kept within the gap", loaded, LocalAds.mInterstitialAd);

        // Moves the last shown time back by INTERSTITIAL_GAP times 1000 plus one, just past the
        // gap, so the next showAd counts the gap as over.
        LocalAds.adInterstitialShownTime -= LocalAds.INTERSTITIAL_GAP * 1000 + 1;
        LocalAds.showAd(options, false);
        assertNull("shown after the gap", LocalAds.mInterstitialAd);
        assertTrue("the next load starts", LocalAds.AD_LOADING_IN_PROGRESS);
        idle();
        assertNotNull(LocalAds.mInterstitialAd);

        options.onBackPressed();
        idle();
        assertNull("Back shows the last ad at once", LocalAds.mInterstitialAd);
        assertFalse("no load follows the last ad", LocalAds.AD_LOADING_IN_PROGRESS);
    }
}
