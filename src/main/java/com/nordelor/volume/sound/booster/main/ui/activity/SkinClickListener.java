/*
 * Forwards a debounced tap on the skin image to the no-argument MainActivity.onViewClicked; the
 * tapped view is not passed.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SkinClickListener extends DebouncingOnClickListener {
  public final MainActivity activity;

  public SkinClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    activity.onViewClicked();
  }
}
