package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): told when an interstitial closes.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
