/*
 * An image view that only supplies the two-argument inflation constructor on top of the
 * skin-support image view.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatImageView;

public class ZoomInImageView extends SkinCompatImageView {

  public ZoomInImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
