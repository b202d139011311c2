/*
 * Each SetTimeout makes its own Handler on the main looper and returns nothing, so the posted
 * callback stays queued until ms have passed on that looper.
 */
package com.gartevo.testbrain;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    /**
     * Runs callback on the main thread after ms milliseconds.
     */
    public static void SetTimeout(final Lambda callback, int ms) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.function();
            }
        }, ms);
    }
}
