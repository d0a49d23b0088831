/*
 * Builds the app's main menu screen: two sets of seven study buttons, plus share, rate, more-apps
 * and buy entries. onCreate wires the buttons and fills QPConfig's title arrays from string
 * resources. A study button then opens StudyPage with the matching QPConfig resource name and
 * title. Each onResume decides between premium and basic mode through checkForPremiumUI. The
 * static mIsPremium flag it sets is also read by LocalAds, so interstitials are skipped once
 * premium is active. Pressing back shows the final interstitial before the activity closes.
 */
package com.soltevel.income_tax;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Options extends Activity {

    /**
     * Buttons for the first chapter set; each one maps by position 0..6 to QPConfig.resSTUDY and
     * STitle.
     */
    private LinearLayout lStudy1,lStudy2, lStudy3, lStudy4, lStudy5, lStudy6, lStudy7;
    /**
     * Buttons for the second chapter set; each one maps by position 0..6 to QPConfig.resSTUDY2 and
     * STitle2.
     */
    private LinearLayout lStudy1B,lStudy2B, lStudy3B, lStudy4B, lStudy5B, lStudy6B, lStudy7B;
    private LinearLayout  lShare,lRateUs, lMoreApps, lBuy, lAdv, lReports;

    public static String LOG_TAG = "Options";

    /**
     * Shared process-wide: LocalAds.showAd and loadAd return early while it is true, and the
     * startStudy methods skip their network check. It is reassigned on every resume by
     * configurePremium or configureBasic.
     */
    public static boolean mIsPremium = false; //default application is basic

    static final int MAX_FILE_COUNT = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options);

        //Called here to initalize the billing preferences
        Billing.getPurchaseDetails(this);
        // Must run before any LocalAds.showAd call, because showAd reloads through
        // loadAd(thisContext), which uses the ad unit id, request and context stored here.
        LocalAds.initAd(this);


        lStudy1 = findViewById(R.id.lStudy1);
        lStudy2 = findViewById(R.id.lStudy2);
        lStudy3 = findViewById(R.id.lStudy3);
        lStudy4 = findViewById(R.id.lStudy4);
        lStudy5 = findViewById(R.id.lStudy5);
        lStudy6 = findViewById(R.id.lStudy6);
        lStudy7 = findViewById(R.id.lStudy7);
        lStudy1B = findViewById(R.id.lStudy1B);
        lStudy2B = findViewById(R.id.lStudy2B);
        lStudy3B = findViewById(R.id.lStudy3B);
        lStudy4B = findViewById(R.id.lStudy4B);
        lStudy5B = findViewById(R.id.lStudy5B);
        lStudy6B = findViewById(R.id.lStudy6B);
        lStudy7B = findViewById(R.id.lStudy7B);

        lShare = findViewById(R.id.lMessage);
        lRateUs = findViewById(R.id.lRate);
        lMoreApps = findViewById(R.id.lMoreApps);
        lBuy = findViewById(R.id.lBuy);
        lAdv = findViewById(R.id.ll_advertising);

        lMoreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Options.this, ListApps.class);
                startActivity(intent);
            }
        });

        lRateUs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                feedbackReview();
            }
        });

        lShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
                builder.setTitle("Spread the goodness !");
                // setCancelable(false) means only the Yes or Cancel buttons can close the dialog.
                builder.setMessage("Inform your friends about this app ..").setCancelable(false).setPositiveButton(
                        "Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // A plain-text ACTION_SEND in a chooser lets the user pick any app
                                // that accepts shared text; the subject and body both take the app
                                // name from resources.
                                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name)
                                        + "  from Example Learning");
                                sharingIntent
                                        .putExtra(
                                                android.content.Intent.EXTRA_TEXT,
                                                "I have come across this "
                                                        + getResources().getString(R.string.app_name)
                                                        + " app and it is good. Try it out https://play.google.com/store/apps/details?id="
                                                        + getResources().getString(R.string.applink));
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            }
                        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }// onclick
        }); // setOnClickListener

        // Titles are copied into the static QPConfig arrays so that startStudyPage can read them
        // by index when building the intent.
        QPConfig.STitle[0] = getResources().getString(R.string.Set1);
        QPConfig.STitle[1] = getResources().getString(R.string.Set2);
        QPConfig.STitle[2] = getResources().getString(R.string.Set3);
        QPConfig.STitle[3] = getResources().getString(R.string.Set4);
        QPConfig.STitle[4] = getResources().getString(R.string.Set5);
        QPConfig.STitle[5] = getResources().getString(R.string.Set6);
        QPConfig.STitle[6] = getResources().getString(R.string.Set7);
        
        QPConfig.STitle2[0] = getResources().getString(R.string.Set1B);
        QPConfig.STitle2[1] = getResources().getString(R.string.Set2B);
        QPConfig.STitle2[2] = getResources().getString(R.string.Set3B);
        QPConfig.STitle2[3] = getResources().getString(R.string.Set4B);
        QPConfig.STitle2[4] = getResources().getString(R.string.Set5B);
        QPConfig.STitle2[5] = getResources().getString(R.string.Set6B);
        QPConfig.STitle2[6] = getResources().getString(R.string.Set7B);

        // Flattens first-set titles written on two lines into one line for the study page, e.g.
        // "Salary\nIncome" becomes "Salary Income". A title with one line or three or more lines
        // is left unchanged. STitle2 is not flattened.
        for(int i=0;i<7;i++){
            String x[] = QPConfig.STitle[i].split("\n");
            if(x.length==2) {
                QPConfig.STitle[i]=String.format("%s %s", x[0], x[1]);
            }
        }

        lStudy1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(0);
            }
        }); // setOnClickListener
        
        lStudy2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(1);
            }
        }); // setOnClickListener

        lStudy3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(2);
            }
        }); // setOnClickListener

        lStudy4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(3);
            }
        }); // setOnClickListener
        lStudy5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(4);
            }
        }); // setOnClickListener
        lStudy6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(5);
            }
        }); // setOnClickListener
        lStudy7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage(6);
            }
        }); // setOnClickListener
        
        
        lStudy1B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(0);
            }
        }); // setOnClickListener
        
        lStudy2B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(1);
            }
        }); // setOnClickListener

        lStudy3B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(2);
            }
        }); // setOnClickListener

        lStudy4B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(3);
            }
        }); // setOnClickListener
        lStudy5B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(4);
            }
        }); // setOnClickListener
        lStudy6B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(5);
            }
        }); // setOnClickListener
        lStudy7B.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                startStudyPage2(6);
            }
        }); // setOnClickListener
        
        lBuy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent intent = new Intent(Options.this, Billing.class);
                startActivity(intent);
            }
        }); // setOnClickListener

    }

    /**
     * Index i (0..6) selects both the resource name and the title from the same position of the
     * parallel first-set arrays. An index past the array length would throw.
     */
    private void startStudyPage(int i) {
        Intent intent = new Intent(Options.this, StudyPage.class);

        // Find methods for reading file should not execute
        // without Internet for free version.
        if (!mIsPremium && !Utils.isNetwork(Options.this)) {
            Utils.showMsgInternet(Options.this, 1);
            return;
        }
        intent.putExtra("ResourceID", QPConfig.resSTUDY[i]);
        intent.putExtra("Title", QPConfig.STitle[i]);
        startActivity(intent);
        return;

    }
    
    /**
     * Same flow as startStudyPage, but it reads the second-set arrays resSTUDY2 and STitle2.
     */
    private void startStudyPage2(int i) {
        Intent intent = new Intent(Options.this, StudyPage.class);

        // Find methods for reading file should not execute
        // without Internet for free version.
        if (!mIsPremium && !Utils.isNetwork(Options.this)) {
            Utils.showMsgInternet(Options.this, 1);
            return;
        }
        intent.putExtra("ResourceID", QPConfig.resSTUDY2[i]);
        intent.putExtra("Title", QPConfig.STitle2[i]);
        startActivity(intent);
        return;

    }

    /**
     * Hides the buy entry and the advertising layout; the banner is neither loaded nor resumed
     * here.
     */
    private void configurePremium() {
        // used for billing
        mIsPremium = true;
        lBuy.setVisibility(LinearLayout.GONE);
        lAdv.setVisibility(LinearLayout.GONE);

    }

    /**
     * Stays null until configureBasic runs, so the lifecycle methods below test it before
     * forwarding pause, resume or destroy.
     */
    private AdView adView = null;

    /**
     * Runs on every resume in basic mode, so a fresh banner request is made each time the user
     * returns to the screen.
     */
    private void configureBasic() {
        // free version: show banner ads
        mIsPremium = false;

        MobileAds.initialize(getApplicationContext());
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add(getResources().getString(R.string.test_device));
        // The test device list is set globally before the banner request, so ad requests from the
        // listed devices are served test ads.
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }

    AdRequest adRequest;

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With lastAdd true, a loaded interstitial is shown at once, ignoring the time gap, and
        // LAST_ADD stops LocalAds from loading another after it. If none is loaded, showAd only
        // starts a load, which cannot appear before this activity finishes.
        LocalAds.showAd(this, true);
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Premium mode is chosen when mIsPremium is already true or ActivateKey.checkPremiumFile finds
     * the premium file; otherwise basic mode resets the flag to false.
     */
    private void checkForPremiumUI() {
        // This code should run everytime on all Activities whenever the user
        // returns to the Activity.
        // This code should run when the user unlocks premium and it should
        // unlock the premium content

        if (!mIsPremium && !ActivateKey.checkPremiumFile(this)) {
            // without premium, without patch
            configureBasic();
        } else {
            // premium
            configurePremium();
        }

    }

    @Override
    public void onResume() {
        // The mode is decided before super.onResume and before resuming the banner, because
        // configureBasic is what creates adView. Resuming first would find it null on the first
        // pass.
        checkForPremiumUI();
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Returns null when the file does not exist in app storage and an empty string when reading
     * fails. Otherwise it returns every line with "\n" appended, so a non-empty result always ends
     * in a newline.
     */
    private String readLocalFile(String fname) {
        File file = getBaseContext().getFileStreamPath(fname);

        if (!file.exists())
            return null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(this
                    .openFileInput(fname)));
            String line;
            StringBuffer buffer = new StringBuffer();
            while ((line = in.readLine()) != null)
                buffer.append(line + "\n");

            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Asks for a rating; the Yes button opens the app's Play Store page.
     */
    private void feedbackReview() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
        builder.setTitle("Encourage our developer team !");
        builder.setMessage("Encourage us by rating five stars in Google Play").setPositiveButton(
                "Yes, rate 5 stars", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        String appName = getApplicationContext().getResources().getString(R.string.applink);
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + appName));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("https://play.google.com/store/apps/details?id=" + appName)));
                        }
                    }
                }).setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Asks for coarse location only when it is not yet granted and the system says no rationale
     * needs to be shown first. The answer arrives in onRequestPermissionsResult under the request
     * code passed below.
     */
    void CheckGPSPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // No explanation needed, we can request the permission.

            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            },
                    8);
        }
    }
}
