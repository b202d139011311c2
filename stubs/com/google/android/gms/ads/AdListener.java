/*
 * Stand-in for the Google Mobile Ads SDK (stubs/, see README): told when an interstitial closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
