/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): an interstitial that is loaded at
 * once, with nothing fetched, and that closes as soon as it has been shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    /**
     * The context is ignored here.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.d("InterstitialAd", "shown " + adUnitId);
        if (adListener != null)
            adListener.onAdClosed();
    }
}
