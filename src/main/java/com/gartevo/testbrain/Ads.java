/*
 * Wraps one shared interstitial ad. CreateAds builds it, loads a first request and reloads after
 * every close. ShowAds tries to show it at most once per CreateAds call, and only if an ad has
 * finished loading.
 */
package com.gartevo.testbrain;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    private static InterstitialAd mInterstitialAd;

    /**
     * CreateAds clears this flag. The first ShowAds that finds an ad object sets it, so later
     * calls return early until CreateAds runs again.
     */
    public static boolean isShown = false;

    public static void CreateAds(Activity activity) {
        isShown = false;

        Log.d("ADS", "CREATE");

        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        requestNewInterstitial();

        Log.d("ADS", "AFTERSETUNIT");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts loading the next ad as soon as the shown one is dismissed.
                requestNewInterstitial();
            }
        });
    }

    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public static void ShowAds() {
        if (isShown)
            return;

        // A ShowAds call made before CreateAds returns here and leaves isShown false.
        if (mInterstitialAd == null)
            return;

        // The flag is set before the load check, so a call that finds the ad still loading uses up
        // the one attempt.
        isShown = true;

        Log.d("ADS", "BEFORE_isLoaded");

        if (mInterstitialAd.isLoaded()) {
            Log.d("ADS", "isLoaded");
            mInterstitialAd.show();
        }
    }
}
