/*
 * Finds the app's launcher activity as a home screen does, by asking the package manager for
 * ACTION_MAIN with CATEGORY_LAUNCHER in the app's own package, then builds and runs it with
 * Robolectric; start() prints the application and activity classes, the title and every shown text
 * from a depth-first walk of the view tree.
 */
package com.gartevo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app of the surefire execution it runs in, as a home screen does, and prints its start
 * screen (see README). The tests start each app through launcher() too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * The host's side: media that MediaPlayer can open, then the activity that the manifest offers
     * to launchers, created and resumed.
     */
    public static Activity launcher() throws ClassNotFoundException {
        // Every source is reported as 40 ms long with no preparation delay, so the app's
        // MediaPlayer calls succeed in the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // With no launcher activity in the manifest the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(home, 0).get(0).activityInfo;
        home.setClassName(info.packageName, info.name);
        // setup() runs create, start, postCreate, resume and visible, so the layout is attached
        // before callers read it.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), home).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launcher();
        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Started: " + activity.getClass().getName());
        System.out.println("Title: " + activity.getTitle());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown() leaves out views that are hidden or gone, or sit under such a parent.
        if (view instanceof TextView && view.isShown())
            System.out.println("Text: " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
