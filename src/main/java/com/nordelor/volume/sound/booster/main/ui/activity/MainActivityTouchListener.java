/*
 * Keeps the boost dial's parent from taking over touch gestures on the dial, while still letting
 * the dial handle the touch itself.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.MotionEvent;
import android.view.View;

public final class MainActivityTouchListener implements View.OnTouchListener {

    public final MainActivity activity;

    public MainActivityTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.mInBoost.getParent().requestDisallowInterceptTouchEvent(true);
        // Returning false does not consume the event, so the touched view still receives it
        // normally.
        return false;
    }
}
