/*
 * Keeps one shared interstitial ad for the app. CreateAds builds it for an activity and starts
 * loading it, and ShowAds shows it at most once until CreateAds runs again. After each close, the
 * listener loads a fresh ad.
 */
package com.gartevo.childtest;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {
    public static boolean isShown = false;
    private static InterstitialAd mInterstitialAd;

    public static void CreateAds(Activity activity) {
        isShown = false;

        Log.d("ADS", "CREATE");
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        requestNewInterstitial();
        Log.d("ADS", "AFTERSETUNIT");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
    }

    private static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR) // это добавляется для загрузки тестовой рекламы на эмуляторе
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public static void ShowAds() {
        // If CreateAds was never called, the ad is null and nothing happens. isShown is set even
        // when the ad has not loaded yet, so an unloaded ad is not retried until CreateAds clears
        // the flag.
        if(!isShown && mInterstitialAd != null) {
            isShown = true;
            Log.d("ADS", "BEFORE_isLoaded");
            if (mInterstitialAd.isLoaded()) {
                Log.d("ADS", "isLoaded");
                mInterstitialAd.show();
            }
        }
    }
}
