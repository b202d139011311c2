/*
 * Static helpers that start a view animation and schedule a callback with Timer.SetTimeout after
 * the same duration, with no animation listener. SlideLeft moves a view left by speed pixels.
 * SlideRight brings it in from speed pixels to the right. AlphaAnimate fades between two opacities
 * over a fixed 500 ms.
 */
package com.gartevo.testbrain;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

public class MoveAnimations {
    public static void SlideLeft(View view, int time, int speed, Lambda onEnd) {
        TranslateAnimation animation = new TranslateAnimation(0, -speed, 0, 0);
        animation.setDuration(time);
        view.startAnimation(animation);

        Timer.SetTimeout(onEnd, time);
    }

    /**
     * The default end action detaches the view from its parent once the slide ends, so it does not
     * snap back into place.
     */
    public static void SlideLeft(final View view, int time, int speed) {
        SlideLeft(view, time, speed, new Lambda() {
            @Override
            public void function() {
                if (view != null) {
                    ViewGroup vp = (ViewGroup) (view.getParent());
                    if (vp != null)
                        vp.removeView(view);
                }
            }
        });
    }

    public static void SlideRight(View view, int time, int speed, Lambda onEnd) {
        TranslateAnimation animation = new TranslateAnimation(speed, 0, 0, 0);
        animation.setDuration(time);
        view.startAnimation(animation);

        Timer.SetTimeout(onEnd, time);
    }

    public static void AlphaAnimate(View view, float s, float e, Lambda onEnd) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(s, e);
        alphaAnimation.setDuration(500);

        // This interpolator returns its input unchanged, so opacity moves linearly from s to e.
        alphaAnimation.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float v) {
                return v;
            }
        });

        view.startAnimation(alphaAnimation);

        // This delay is hard-coded to match the 500 ms animation duration set above.
        Timer.SetTimeout(onEnd, 500);
    }
}
