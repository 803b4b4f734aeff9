/*
 * Adapts a click on the theme picker's back image into a call to
 * ThemeChoiceActivity.onViewClicked, after ButterKnife's debouncing filters out repeated rapid
 * clicks.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ThemeChoiceClickListener extends DebouncingOnClickListener {
    public final ThemeChoiceActivity activity;

    public ThemeChoiceClickListener(ThemeChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        activity.onViewClicked();
    }
}
