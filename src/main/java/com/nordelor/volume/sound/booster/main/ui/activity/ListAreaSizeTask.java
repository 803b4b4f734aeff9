/*
 * Sizes the list area from the laid-out height of the root.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.app.Activity;
import android.view.View;

import com.nordelor.volume.sound.booster.lite.R;

/**
 * Posted on a theme screen's root view: once it is laid out, the list
 * area (ll_shaper) takes the height left under the toolbar.
 */
public class ListAreaSizeTask implements Runnable {

    public final View root;

    public ListAreaSizeTask(Activity activity, View root) {
        this.root = root;
    }

    @Override
    public void run() {
        View list = root.findViewById(R.id.ll_shaper);
        // Example: root 1920 and toolbar 160 give the list 1760; before layout, both heights are
        // 0.
        list.getLayoutParams().height = root.getHeight() - root.findViewById(R.id.rl_toobar).getHeight();
        // Changing the params in place does not lay the view out again, so this call asks for it.
        list.requestLayout();
    }
}
