/*
 * A skin-support text view that shrinks to 90% while pressed and goes back to full size on
 * release, on cancel, or when a move leaves its bounds plus the touch slop. While pressed, it asks
 * its parent not to intercept touch events. Every branch returns false, so the listener never
 * consumes an event and the text view's own touch handling, such as clicks, still runs.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import skin.support.widget.SkinCompatTextView;

public class ZoomInTextView extends SkinCompatTextView {

  public ZoomInTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * These values mark whether a move is inside the bounds; a move back inside does not shrink the
   * view again, only a new press does.
   */
  public static final int DEFAULT_STATE = 0;
  private static final int SCALED_STATE = 1;

  public ZoomInTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setOnTouchListener(new OnTouchListener() {
      @Override
      public final boolean onTouch(View view, MotionEvent event) {
        final View v = ZoomInTextView.this;

        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            v.getParent().requestDisallowInterceptTouchEvent(true);
            view.setScaleX(0.9f);
            view.setScaleY(0.9f);
            return false;
          case MotionEvent.ACTION_CANCEL:
          case MotionEvent.ACTION_UP:
            v.getParent().requestDisallowInterceptTouchEvent(false);
            view.setScaleX(1);
            view.setScaleY(1);
            return false;
          case MotionEvent.ACTION_MOVE:
            float x = event.getX();
            float y = event.getY();
            float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            // Bounds are measured in view coordinates, widened by the slop on every side; for
            // example, with a slop of 24 and a width of 200, x from -24 up to just under 224
            // counts as inside.
            boolean isInBtn = -slop <= x && -slop <= y && x < (view.getRight() - view.getLeft() + slop)
                && y < (view.getBottom() - view.getTop() + slop);
            int newState = isInBtn ? SCALED_STATE : DEFAULT_STATE;
            // Once the finger leaves, the view resets its scale and lets the parent intercept
            // again, for example to scroll.
            if (newState == DEFAULT_STATE) {
              view.setScaleX(1);
              view.setScaleY(1);
              v.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
        }
        return false;
      }
    });
  }
}
