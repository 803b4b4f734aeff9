package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.media.AudioManager;

/** Activity helpers merged here. */
public final class k_2 {

    /** Makes the hardware volume keys adjust the music stream, the one the app boosts. */
    public static void p(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
