/*
 * Sets which stream the activity's volume keys adjust; the setting applies only while that
 * activity is in front.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.app.Activity;
import android.media.AudioManager;

/** Volume key handling for the app's screens. */
public final class VolumeKeyHelper {

    /** Makes the hardware volume keys adjust the music stream, the one the app boosts. */
    public static void useMusicStream(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
