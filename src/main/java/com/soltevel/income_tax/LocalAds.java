package com.soltevel.income_tax;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Holds one interstitial ad shared across the app in static fields, so all activities see the same
 * loaded ad, load flag and last-shown time.
 */
public class LocalAds {
	public static String LOG_TAG = "LocalAds";
	/**
	 * Minimum gap, in seconds, between two interstitials; showAd multiplies it by 1000 to compare
	 * with milliseconds, e.g. 140 gives 140000 ms.
	 */
	public static long INTERSTITIAL_GAP = 140;
	/**
	 * Set when an ad finishes loading rather than when one is shown, so the gap counts from load
	 * time and a freshly loaded ad waits the full gap.
	 */
	public static long adInterstitialShownTime;
	public static InterstitialAd mInterstitialAd;
	public static String interstitial_AD_ID;
	public static AdRequest adRequest;
	public static Context thisContext;
	public static boolean AD_LOADING_IN_PROGRESS = false;
	/**
	 * Once set, no further ad is preloaded after a show or a failed show, so the last ad ends the
	 * cycle.
	 */
	public static boolean LAST_ADD = false;

	/**
	 * Must run before showAd or loadAd, since both read the ad unit id, request and context stored
	 * here; calling it again resets all state.
	 */
	public static void initAd(Context ctx) {
		MobileAds.initialize(ctx, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		interstitial_AD_ID = ctx.getResources().getString(R.string.interstitialAd);
		adRequest = new AdRequest.Builder().build();
		mInterstitialAd = null;
		adInterstitialShownTime = 0;
		thisContext = ctx;
		AD_LOADING_IN_PROGRESS = false;
		LAST_ADD = false;
	}

	/**
	 * This method shows the ad, if it is already loaded. If it is not loaded
	 * then it loads a new ad and you have to do showAd again to see the
	 * advertisement
	 */
	public static void showAd(final Activity ctx, boolean lastAdd) {
		if (Options.mIsPremium) {
			return;
		}
		
		// A last ad skips the time gap, but only when an ad is already loaded; otherwise it falls
		// through to the normal path below.
		if (lastAdd) {
			if (mInterstitialAd != null) {
				// no required for last advertisement to wait for specific time
				// period
				LAST_ADD = true;
				mInterstitialAd.show(ctx);
				return;
			}
		}
		
		if (mInterstitialAd == null) {
			// interstitial ad was not ready. load the ad and try to show the ad
			// again when it is ready.
			// This can happen when the ad program tries to loads ad & try to
			// show within a second.
			// But will fail to show the ad
			if (!AD_LOADING_IN_PROGRESS) {
				// Loads with the context stored by initAd rather than the activity passed in, so
				// initAd must have run first.
				loadAd(thisContext);
				Log.d("TAG", "The interstitial ad wasn't ready yet.");
			}
		} else {
			long now = System.currentTimeMillis();
			// Shows only after more than INTERSTITIAL_GAP seconds have passed since the last load;
			// otherwise the loaded ad is kept for a later call.
			if (now - adInterstitialShownTime > INTERSTITIAL_GAP * 1000) {
				mInterstitialAd.show(ctx);
			} else {
				Log.d("TAG", "Not a right time to show interstitial");
			}
		}
	}

	/**
	 * Does nothing for premium users, and the flag is set before the asynchronous load so that
	 * showAd will not start a duplicate.
	 */
	public static void loadAd(final Context ctx) {
		if (Options.mIsPremium) {
			return;
		}
		AD_LOADING_IN_PROGRESS = true;
		InterstitialAd.load(ctx, interstitial_AD_ID, adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				Log.i(LOG_TAG, "Interstitial Ad successfully loaded");
				AD_LOADING_IN_PROGRESS = false;
				adInterstitialShownTime = System.currentTimeMillis();
				
				// the callback loads a new ad so that it will be ready when shown
				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Called when fullscreen content is dismissed.
						Log.d("TAG", "The ad was dismissed.");
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// Called when fullscreen content failed to show.
						Log.d("TAG", "The ad failed to show.");
						// Drops the unshown ad so that showAd cannot show it again; the reload runs
						// unless this was the last ad.
						mInterstitialAd = null;
						if (!LAST_ADD) {
							loadAd(ctx);
						}
						
						
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// Clears the shown ad so it cannot be shown twice; showAd will then load a
						// new one if the reload below has not yet finished.
						mInterstitialAd = null;
						Log.d("TAG", "The ad was shown.");
						
						if (!LAST_ADD) {
							loadAd(ctx);
						}
					}
				});

			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i(LOG_TAG, loadAdError.getMessage());
				AD_LOADING_IN_PROGRESS = false;
				// Clears any ad reference so the next showAd call triggers a fresh load.
				mInterstitialAd = null;
			}
		});
	}
}
