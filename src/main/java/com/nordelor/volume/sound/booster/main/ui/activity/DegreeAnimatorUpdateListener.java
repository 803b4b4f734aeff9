/*
 * Keeps the boost dial views in step with a running degree animation: each frame sets both dial
 * layers to the animated angle and maps that angle onto the center LED level.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.animation.ValueAnimator;

public final class DegreeAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final MainActivity activity;

    public DegreeAnimatorUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because the value is unboxed here and any other
        // type would throw a ClassCastException.
        float angle =
                (Float) animation
                        .getAnimatedValue();
        activity
                .mInBoost.setDegree(angle);
        activity
                .mOcbFgBoost.setDegree(angle);
        // The 45 to 315 degree sweep becomes a 0 to 1 fraction. For example, 45 gives 0, 180 gives
        // 0.5 and 315 gives 1.
        float progressPer = (angle - 45f) / 270f;
        activity
                .mLedCenter.levelNum = progressPer;
        // Changing levelNum alone does not redraw the LED, so a redraw is queued here.
        activity
                .mLedCenter.postInvalidate();
    }
}
