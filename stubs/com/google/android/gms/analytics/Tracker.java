/*
 * Stand-in for Google Analytics (stubs/, see README): logs each hit with its tracking id and the
 * current screen instead of sending it.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new TreeMap<>(hit);
        fields.put("screen", screenName);
        Log.d("Tracker", trackingId + " " + fields);
    }
}
