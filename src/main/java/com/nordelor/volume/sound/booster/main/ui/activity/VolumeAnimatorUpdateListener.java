/*
 * Moves the volume seek bar along with a running animation. The animated Float is truncated to an
 * int progress value each frame, so 37.8 becomes 37.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.animation.ValueAnimator;

public final class VolumeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final MainActivity activity;

    public VolumeAnimatorUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or the unboxing throws a ClassCastException.
        activity.mSeekbarVolume.setProgress((int)(float)(Float) animation.getAnimatedValue());
    }
}
