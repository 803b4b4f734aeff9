/*
 * Draws a lightning bitmap filled from the bottom up to the fraction levelNum. It cuts the bottom
 * strip of the bitmap, stretches it over the same bottom fraction of the view, and sets colour
 * saturation to that fraction. onSizeChanged records the size that onDraw needs, and callers set
 * levelNum and then invalidate.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.nordelor.volume.sound.booster.lite.R;

import render.Helper;

public class LightningView extends View {

    /**
     * Used as a 0..1 fraction, and BoostDialListener writes it directly. At 0 nothing is drawn.
     */
    public float levelNum;
    public final Helper helper;
    public final Bitmap bitmap;
    public Paint paint;

    public LightningView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_lightning_full);
        this.helper = new Helper();
        this.setmModeRadio(284);
        this.paint = new Paint();
    }

    public void setmModeRadio(int mode) {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size fields are set only in onSizeChanged, so nothing is drawn before the first
        // layout.
        if (this.levelNum != 0.0f && this.viewWidth > 0 && this.getVisibility() != View.GONE && this.viewHeight > 0) {
            this.helper.getClass();
            Bitmap bmp = this.getmBmp();
            float level = this.getLevelNum();
            int width = this.getWidth();
            int height = this.getHeight();
            Paint paint = this.getPaint();
            ColorMatrix colorMatrix = new ColorMatrix();
            // Saturation follows the level: 0 is grey, 1 is full colour, and 0.5 is half
            // saturated.
            colorMatrix.setSaturation(level);
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            // Only the bottom "level" fraction of the bitmap is drawn, filling the same fraction of the view.
            int srcTop = (int) (bmp.getHeight() - level * bmp.getHeight());
            RectF src = new RectF(0.0f, srcTop, bmp.getWidth(), bmp.getHeight());
            RectF dst = new RectF(0.0f, (int) (height - level * height), width, height);
            Matrix matrix = new Matrix();
            // FILL stretches the strip to fill the destination exactly, ignoring aspect ratio.
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
            BitmapShader bitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // The local matrix places bitmap pixels in view space, so the shader samples the strip
            // where it is drawn.
            bitmapShader.setLocalMatrix(matrix);
            paint.setShader(bitmapShader);
            // dst is overwritten with the mapped source strip and becomes the area drawn.
            matrix.mapRect(dst, src);
            canvas.drawRect(dst, paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Anti-aliasing is set again on every measure pass.
        paint.setAntiAlias(true);
    }

    public int viewWidth;
    public int viewHeight;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.helper.getClass();
        Paint paint = this.getPaint();
        // With the shader set in onDraw, the paint colour adds only its alpha.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLUE);
        paint.setAntiAlias(true);
    }

    public float getLevelNum() {
        return levelNum;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getmBmp() {
        return bitmap;
    }
}
