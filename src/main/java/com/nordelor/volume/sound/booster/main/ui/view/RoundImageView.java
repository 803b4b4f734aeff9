package com.nordelor.volume.sound.booster.main.ui.view;

import android.graphics.Canvas;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view meant to draw inside a rounded rectangle with equal x and y corner radius.
 */
public class RoundImageView extends AppCompatImageView {

    public float radius;

    protected RoundImageView() {
        super(null);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(null, radius, radius, null);
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        getWidth();
        getHeight();
        throw null;
    }

    /**
     * Stores the corner radius and redraws; draw uses it for both the x and the y radius.
     */
    public void setRectRadius(float radius){
        this.radius = radius;
        invalidate();
    }
}
