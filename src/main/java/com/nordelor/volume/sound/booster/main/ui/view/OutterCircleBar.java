/*
 * Draws a pie slice of a skinnable bitmap, sweeping clockwise from the bottom by an angle clamped
 * to 45..315. The bitmap comes from a styled drawable attribute and is rendered into a bitmap
 * shader. updateShaderMatrix scales the bitmap centred into the view and records the resulting
 * bounds as the arc's oval. Size changes, skin refreshes and setBmp all rebuild the mapping.
 * Before the first size change, the shader has no mapping.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import skin.support.widget.SkinCompatHelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatVectorResources;

import com.nordelor.volume.sound.booster.lite.R;

import refresh.Refreshable;

public class OutterCircleBar extends View implements Refreshable {
    public Bitmap bitmap;
    public BitmapShader shader;
    public float viewWidth;
    /**
     * The bitmap's bounds after scaling into the view; this is the oval the arc is drawn in.
     */
    public final RectF rect;
    /**
     * The sweep angle of the slice. It starts at 0, which draws nothing until setDegree clamps it
     * into 45..315.
     */
    public float degree;
    public float viewHeight;
    /**
     * Null until the first updateShaderMatrix call, so the shader built at construction has no
     * scaling.
     */
    public Matrix matrix;
    public final Paint paint;
    public int resId;

    public OutterCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray types;
        this.rect = new RectF();
        this.degree = 0f;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.resId = 0;
        types = context.obtainStyledAttributes(attrs, R.styleable.OutterCircleBar, 0, 0);
        // Styled index 0 holds the drawable; if it is absent the id is 0 and no bitmap is loaded.
        this.resId = types.getResourceId(0, 0);
        types.recycle();
        this.loadDrawable();
    }

    @Override
    public final void refresh() {
        // The drawable is reloaded before the matrix, so the new bitmap is mapped to the current
        // size. postInvalidate can be called from any thread.
        this.loadDrawable();
        this.updateShaderMatrix();
        this.postInvalidate();
    }

    public final void loadDrawable() {
        Bitmap bitmap;
        Canvas canvas;
        this.resId = SkinCompatHelper.checkResourceId(this.resId);
        // An id of 0 leaves the previous bitmap and shader in place.
        if (this.resId != 0) {
            Drawable drawable = SkinCompatVectorResources.getDrawableCompat(this.getContext(), this.resId);
            if (drawable != null) {
                // Opaque drawables use RGB_565 to halve memory, others
                // keep alpha with ARGB_8888. The drawable needs a positive intrinsic size for
                // createBitmap.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                canvas = new Canvas(bitmap);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                this.bitmap = bitmap;
                this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                // The current matrix is applied at once, so a skin reload after layout keeps its
                // scaling even before updateShaderMatrix runs.
                this.shader.setLocalMatrix(this.matrix);
                this.paint.setShader(this.shader);
            }
        }
    }

    public final void updateShaderMatrix() {
        // Without a bitmap (no drawable attribute, or one that failed to load) there is nothing to map.
        if (this.bitmap == null) {
            return;
        }
        this.matrix = new Matrix();
        RectF rect = new RectF(0.0f, 0.0f, this.bitmap.getWidth(), this.bitmap.getHeight());
        // CENTER keeps the aspect ratio. Example: a 200x100 bitmap in a 300x300 view scales by 1.5
        // to 300x150, offset 75 down.
        this.matrix.setRectToRect(rect, new RectF(0.0f, 0.0f, this.viewWidth, this.viewHeight), Matrix.ScaleToFit.CENTER);
        this.shader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.shader.setLocalMatrix(this.matrix);
        this.paint.setShader(this.shader);
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // For that example, rect becomes (0, 75, 300, 225), the oval used by onDraw.
        this.matrix.mapRect(this.rect, rect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Android measures angles clockwise from 3 o'clock, so 90 starts at 6 o'clock. useCenter
        // true draws a filled wedge.
        canvas.drawArc(this.rect, 90.0f, this.degree, true, this.paint);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the MeasureSpec with the smaller size for both sides, making the view square.
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            // Example: width 300 and height 500 measure as 300 by 300.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Each new size rebuilds the matrix and the oval from the current bitmap.
        this.updateShaderMatrix();
    }

    public void setBmp(int resId) {
        // The old bitmap is recycled before a new one is decoded.
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
        this.bitmap = BitmapFactory.decodeResource(this.getResources(), resId);
        this.updateShaderMatrix();
        this.invalidate();
    }

    public void setDegree(float degree) {
        this.degree = degree;
        // Example: 400 becomes 315 and 10 becomes 45. This matches the 45..315 dial range that
        // BoostDialListener converts to 0..8000.
        if (this.degree > 315.0f) {
            this.degree = 315.0f;
        }
        if (this.degree < 45.0f) {
            this.degree = 45.0f;
        }
        this.postInvalidate();
    }
}
