/*
 * Holds one shared click-sound player; Create must precede Play, and each Create replaces it.
 */
package com.gartevo.testbrain;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioController {
    private static MediaPlayer mp;

    public static void Create(Context context) {
        mp = MediaPlayer.create(context, R.raw.click);
    }

    public static void Play() {
        mp.start();
    }
}
