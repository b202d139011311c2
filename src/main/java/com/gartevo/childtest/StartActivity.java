/*
 * Sets the start layout with a fixed orientation, creates the AudioController from the testbrain
 * package so the start handler can play its click, and sends one Start screen view. The handler
 * finishes this screen before starting MainActivity, so Back from the quiz does not return here.
 */
package com.gartevo.childtest;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.gartevo.testbrain.AudioController;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The launcher: prepares the interstitial ad, reports this screen to analytics and starts the quiz.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        AudioController.Create(this);

        Ads.CreateAds(this);

        // The cast throws ClassCastException unless the manifest names AnalyticsApplication as the
        // application.
        Tracker tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        tracker.setScreenName("Start");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void OnStartClick(View view) {
        AudioController.Play();

        finish();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
