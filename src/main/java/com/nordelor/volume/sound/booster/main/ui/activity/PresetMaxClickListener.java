/*
 * Forwards a debounced tap on the max preset view to MainActivity.onViewClicked, passing the
 * tapped view along with it.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PresetMaxClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public PresetMaxClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
