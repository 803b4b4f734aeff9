/*
 * Forwards a debounced click on the skip text to ThemeGlideActivity.onViewClicked, so repeated
 * rapid taps trigger the skip only once.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThemeGlideClickListener extends DebouncingOnClickListener {
    public final ThemeGlideActivity activity;

    public ThemeGlideClickListener(ThemeGlideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked();
    }
}
