/*
 * Clips the image view's drawing to a rounded rectangle covering its bounds. It draws the rounded
 * shape into one layer, then draws the image into a second layer blended with SRC_IN, so only
 * pixels inside the shape remain.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    /**
     * Starts at 0, which gives square corners until setRectRadius is called.
     */
    public float radius;
    /**
     * Empty until the first layout, so drawing before then produces nothing visible.
     */
    public final RectF roundRect = new RectF();
    public final Paint roundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint imagePaint = new Paint();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image layer keeps only what falls on the rounded rectangle drawn below it.
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final void draw(Canvas canvas) {
        // The outer layer holds the rounded mask that the image is combined with.
        canvas.saveLayer(roundRect, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, radius, radius, roundPaint);
        canvas.saveLayer(roundRect, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        // The inner restore blends the image onto the mask with SRC_IN, and the outer restore
        // draws the result onto the canvas.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The mask covers the whole view and is updated on every layout pass.
        roundRect.set(0, 0, getWidth(), getHeight());
    }

    public void setRectRadius(float radius){
        this.radius = radius;
        // Invalidating redraws the view so the new radius takes effect.
        invalidate();
    }
}
