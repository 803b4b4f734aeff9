/*
 * Shrinks the dial square when the content overflows the scroll view.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.nordelor.volume.sound.booster.lite.R;

/**
 * Posted on the main screen's root view: when the content is taller
 * than its scroll view, the dial shrinks by the difference so that the presets fit.
 */
public final class DialFitTask implements Runnable {

    public final View root;

    public DialFitTask(Activity activity, View root) {
        this.root = root;
    }

    @Override
    public void run() {
        View knob = root.findViewById(R.id.rl_knob_1);
        // Example: content 1300 and scroll view 1100 give extra 200, so a dial 700 high becomes
        // 500 by 500.
        int extra = root.findViewById(R.id.rl_content).getHeight() - root.findViewById(R.id.scrollView).getHeight();
        if (extra > 0) {
            ViewGroup.LayoutParams params = knob.getLayoutParams();
            // The width is set from the height too, so the dial stays square; when extra is 0 or
            // less, nothing changes.
            params.width = params.height = knob.getHeight() - extra;
            knob.setLayoutParams(params);
        }
    }
}
