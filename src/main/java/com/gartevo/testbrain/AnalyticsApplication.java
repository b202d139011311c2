/*
 * Application subclass that initialises the VK SDK when the process starts. It also lazily creates
 * one analytics tracker shared by all callers.
 */
package com.gartevo.testbrain;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.vk.sdk.VKSdk;

public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    @Override
    public void onCreate() {
        VKSdk.initialize(this);
    }

    /**
     * Synchronized so that concurrent first calls create only one tracker; later calls return the
     * cached one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Log.d("Self", "NewTracker");
            mTracker = analytics.newTracker("UA-00000000-0");
        }

        return mTracker;
    }
}
