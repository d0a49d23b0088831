/*
 * Exercises the Options menu rows: share, rate, book rows, an offline book and the more-apps list.
 * tap clicks a row, idles the main looper so posted work runs, and returns the next started
 * intent, or null when none started. tapAndSayYes also presses the positive button of the latest
 * alert, so rows that ask first can be followed to the intent they start. Each test gets a fresh
 * Options from the @Before method.
 */
package com.soltevel.income_tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.soltevel.income_tax";

    private Options options;

    @Before
    public void start() {
        options = Robolectric.buildActivity(Options.class).setup().get();
    }

    private Intent tap(int rowId) {
        options.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each later call sees only newer
        // starts.
        return shadowOf(options).getNextStartedActivity();
    }

    private Intent tapAndSayYes(int rowId) {
        // Calling tap first consumes any intent from the row click itself, so the value returned
        // below is the one started by the dialog's positive button.
        tap(rowId);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(options).getNextStartedActivity();
    }

    @Test
    public void shareSendsTextWithStoreLink() {
        Intent chooser = tapAndSayYes(R.id.lMessage);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Income Tax app") && text.endsWith(STORE));
    }

    @Test
    public void rateOpensMarketLinkElseStorePage() throws Exception {
        // With activity checking still off, any intent counts as started, so the first choice, the
        // market: link, is what gets recorded.
        assertEquals("market://details?id=com.soltevel.income_tax", tapAndSayYes(R.id.lRate).getDataString());

        // Once checking is on, startActivity throws ActivityNotFoundException unless a matching
        // activity exists. Only the https browser filter is registered below, so the market: link
        // fails and the store page is expected instead.
        shadowOf(options.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(options.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(options.getPackageManager()).addIntentFilterForActivity(browser, https);
        assertEquals(STORE, tapAndSayYes(R.id.lRate).getDataString());
    }

    @Test
    public void bookRowsOpenTheirOwnBook() {
        Intent first = tap(R.id.lStudy1);
        assertEquals("ebook_01_unionbudget", first.getStringExtra("ResourceID"));
        assertEquals("Union Budget", first.getStringExtra("Title"));

        Intent last = tap(R.id.lStudy7B);
        assertEquals(StudyPage.class.getName(), last.getComponent().getClassName());
        assertEquals("ebook_13_taxplan_spec_ref_", last.getStringExtra("ResourceID"));
        StudyPage page = Robolectric.buildActivity(StudyPage.class, last).setup().get();
        assertEquals("Tax Planning and Quick Reference", page.getTitle());
        String text = ((TextView) page.findViewById(R.id.tvBook)).getText().toString();
        assertTrue(text, text.startsWith("Tax Planning and Quick Reference\n\nTax planning arranges"));
        // StudyPage.onCreate calls LocalAds.showAd, which this assertion expects to leave an
        // interstitial loaded.
        assertNotNull("opening a book loads the interstitial", LocalAds.mInterstitialAd);
    }

    @Test
    public void offlineBookNeedsPremium() {
        // A null active network makes Utils.isNetwork return false, so a free user gets the
        // internet alert and no book opens.
        shadowOf((ConnectivityManager) options.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(tap(R.id.lStudy2));
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("internet"));

        // Setting the static premium flag directly lets the same tap open the book while still
        // offline.
        Options.mIsPremium = true;
        assertEquals("ebook_02_terminology", tap(R.id.lStudy2).getStringExtra("ResourceID"));
    }

    @Test
    public void moreAppsOpensTheTappedAppsStorePage() {
        Intent intent = tap(R.id.lMoreApps);
        assertEquals(ListApps.class.getName(), intent.getComponent().getClassName());
        ListApps apps = Robolectric.buildActivity(ListApps.class, intent).setup().get();
        ListView list = apps.getListView();
        // Rows follow app_names in order. The tap at position 1 uses the app_ids entry at that
        // position, and the market: link is recorded because activity checking is off here.
        assertEquals("Income Tax", list.getItemAtPosition(0));
        assertEquals("Example App", list.getItemAtPosition(1));
        shadowOf(list).performItemClick(1);
        assertEquals("market://details?id=com.soltevel.example", shadowOf(apps).getNextStartedActivity().getDataString());
    }
}
