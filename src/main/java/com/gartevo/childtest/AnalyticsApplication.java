/*
 * Application subclass that initializes the VK SDK when the process starts and creates a single
 * Google Analytics tracker the first time one is requested.
 */
package com.gartevo.childtest;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.vk.sdk.VKSdk;

public class AnalyticsApplication extends Application {

    @Override
    public void onCreate(){
        VKSdk.initialize(this);
    }

    private Tracker mTracker;

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // The tracker is built only on the first call and cached after that; because the method is
        // synchronized, concurrent first callers share one tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Log.d("Self", "NewTracker");
            mTracker = analytics.newTracker("UA-XXXXXXXX-X");
        }
        return mTracker;
    }
}
