/*
 * A rotary dial view that draws one bitmap scaled to fit the view and rotated about the view
 * centre by `degree`, which is held between 45 and 315. The bitmap comes from the skinnable
 * background attribute, which `loadBackground` renders and `applySkin` re-renders, or from a
 * resource passed to `setBmp`. Touch drags turn finger angles around the pivot into changes of
 * `degree` and report them to the listener. `onSizeChanged` must run before `onDraw`, because it
 * creates `viewRect` and sets the pivot that touch handling measures angles from.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import skin.support.widget.SkinCompatHelper;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;


import skin.support.content.res.SkinCompatVectorResources;

import com.nordelor.volume.sound.booster.lite.R;

import skin.support.widget.SkinViewHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * InnerCircleView
 */
public class SkinInnnerCircleView extends View implements SkinCompatSupportable {

    public final Paint paint = new Paint();

    public Bitmap bitmap;
    /**
     * Set by computeRadius from either the view's diagonal or the bitmap's; no other method shown
     * here reads it.
     */
    public double diameter;
    public float touchX;
    public float lastAngle;
    public float pivotX;
    public float pivotY;
    /**
     * Dial rotation in degrees, used by onDraw as the rotation angle; touch drags and setDegree
     * keep it within 45 to 315.
     */
    public float degree = 0;

    public float viewWidth;
    public float viewHeight;

    public boolean enabled = true;

    /**
     * Edge flags change only on tick positions in onTouchEvent, and while either one is set
     * sendBoostDegree is not called.
     */
    public boolean atMinEdge;
    public boolean atMaxEdge;

    public int width;
    public int height;
    /**
     * Resource id of the background read from attributes, rendered into the bitmap by
     * loadBackground.
     */
    public int backgroundResId = Resources.ID_NULL;

    public final SkinViewHelper skinHelper;
    /**
     * Source rectangle for the fit mapping in onDraw, sized to the current bitmap.
     */
    public final RectF bitmapRect;
    public final Matrix matrix = new Matrix();
    /**
     * Destination rectangle for the fit mapping, rebuilt from the view size on every size change.
     */
    public RectF viewRect;
    /**
     * Adds anti-aliasing and bitmap filtering to the canvas, so the bitmap's edges stay smooth
     * when it is drawn at an angle.
     */
    public final PaintFlagsDrawFilter drawFilter =
            new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public SkinInnnerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setAntiAlias(true);

        // Index 0 of the styleable is the background attribute; the resource is read only if it is
        // present, and the TypedArray is recycled right after.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SkinInnnerCircleView, 0, 0);
        if (a.hasValue(0)) {
            backgroundResId = a.getResourceId(0, 0);
        }
        a.recycle();

        skinHelper = new SkinViewHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);

        loadBackground();
        // At this point the view size is still zero; onSizeChanged calls computeRadius again once
        // the real size is known.
        computeRadius();
        bitmapRect = new RectF(0, 0, width, height);
    }

    @Override
    public final void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        loadBackground();
    }

    public final void loadBackground() {
        backgroundResId = SkinCompatHelper.checkResourceId(backgroundResId);
        if (backgroundResId != Resources.ID_NULL) {
            Drawable d = SkinCompatVectorResources.getDrawableCompat(getContext(), backgroundResId);
            if (d != null) {
                // The drawable is rasterised at its intrinsic size, using ARGB_8888 when it has
                // transparency and RGB_565 when it is opaque.
                bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                                d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                d.draw(canvas);
            }
        }
        postInvalidate();
    }

    public final void computeRadius() {
        if (bitmap != null) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            // If the bitmap is larger than the view in either direction, the view's diagonal is
            // used; otherwise the bitmap's is. For example, a 300x300 view with a 200x200 bitmap
            // gives about 282.8. The pivot is the view centre, which onDraw turns the bitmap about.
            if (viewWidth < width || viewHeight < height) {
                diameter = Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
            } else {
                diameter = Math.sqrt(width * width + height * height);
            }
            pivotX = viewWidth / 2;
            pivotY = viewHeight / 2;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 调整到中心
        // 旋转角度
        // 调整回最终位置
        // The source rect follows the bitmap, which setBmp or a skin change may replace.
        if (bitmap != null) {
            bitmapRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        // The bitmap is mapped to fit centred in the view, then the centre is moved to the origin,
        // the bitmap is rotated by degree, and the centre is moved back, so the rotation happens
        // about the view centre.
        matrix.setRectToRect(bitmapRect, viewRect, Matrix.ScaleToFit.CENTER);
        matrix.postTranslate(-viewWidth / 2, -viewHeight / 2);
        matrix.postRotate(degree);
        matrix.postTranslate(viewWidth / 2, viewHeight / 2);

        canvas.setDrawFilter(drawFilter);

        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The spec with the smaller size is passed for both dimensions, so the view measures as a
        // square.
        if (MeasureSpec.getSize(widthMeasureSpec) < MeasureSpec.getSize(heightMeasureSpec)) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        viewRect = new RectF(0, 0, viewWidth, viewHeight);
        computeRadius();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                float touchY = event.getY();
                // The starting angle is recorded on press so that the first move has a baseline to
                // measure its change against.
                lastAngle = computeAngle(pivotX, pivotY, touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                float angle = computeAngle(pivotX, pivotY, touchX, touchY);

                // If the finger crosses the 0/360 line, the raw difference jumps by almost a full
                // turn; for example, going from 350 to 5 gives -345, which the next step turns
                // into +15.
                float degreeChanged = angle - lastAngle;

                if (degreeChanged < -90 - 180) {
                    degreeChanged = 360 + degreeChanged;
                }

                if (degreeChanged > 90 + 180) {
                    degreeChanged = degreeChanged - 360;
                }
                degree = degree + degreeChanged;

                // The dial is clamped to the 45 to 315 range, so dragging past either end leaves
                // it pinned at that end.
                if (degree > 315) {
                    degree = 315;
                }
                if (degree < 45) {
                    degree = 45;
                }

                if (listener != null) {
                    listener.onDialDragged(degree);
                }

                // A tick is any degree whose whole part above 45 is a multiple of 13; for example,
                // 58.7 gives 13, which is a tick.
                boolean tickPosition = (int) (degree - 45) % 13 == 0;
                if (tickPosition && listener != null) {
                    // The flags checked here still hold the values from the previous tick. For
                    // example, reaching 45 sends once and sets atMinEdge, the next tick at 58 is
                    // silent and clears the flag, and the tick at 71 sends again.
                    if (!atMinEdge && !atMaxEdge) {
                        listener.sendBoostDegree();
                    }

                    if (degree <= 45) {
                        atMinEdge = true;
                    } else if (degree >= 50) {
                        atMinEdge = false;
                    }

                    if (degree >= 270 + 45) {
                        atMaxEdge = true;
                    } else if (degree <= 270 + 40) {
                        atMaxEdge = false;
                    }
                }

                lastAngle = angle;
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onDialReleased();
                }
                break;
        }
        // Returning true, even for the press, keeps the move and release events coming to this
        // view.
        return true;
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    public void setBmp(int resBg) {
        // The old bitmap is recycled before it is replaced, and the new one is decoded at its
        // resource size before the pivot is recomputed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = BitmapFactory.decodeResource(getResources(), resBg);
        computeRadius();
        postInvalidate();
    }

    /**
     * The value is clamped to the same range that touch drags use, and the listener is not called.
     */
    public void setDegree(float degree) {
        this.degree = degree;
        if (this.degree > 315) {
            this.degree = 315;
        }
        if (this.degree < 45) {
            this.degree = 45;
        }
        postInvalidate();
    }

    public float getDegree() {
        return degree;
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
    }

    public DegreeChangeListener listener;

    public void setOnChangeListener(DegreeChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The dial calls onDialDragged on every move, sendBoostDegree on tick positions away from the
     * edges, and onDialReleased when the finger lifts.
     */
    public interface DegreeChangeListener {
        void onDialDragged(float degree);

        void onDialReleased();

        void sendBoostDegree();
    }

    /**
     * Returns the angle of (x, y) around the pivot in degrees, measured clockwise on screen
     * because y grows downward. For example, the offset (1, 1) gives 45 and (-1, -1) gives 225. A
     * point straight above the pivot, or on it, gives -90 rather than 270.
     */
    public static float computeAngle(float pivotX, float pivotY, float x, float y) {
        double radian = 0;
        float tempX = x - pivotX;
        float tempY = y - pivotY;

        if (tempX != 0) {
            double tmp = Math.abs(tempY / tempX);
            if (tempX > 0) {
                if (tempY >= 0) {
                    radian = Math.atan(tmp);
                } else {
                    radian = 2 * Math.PI - Math.atan(tmp);
                }
            } else {
                if (tempY >= 0) {
                    radian = Math.PI - Math.atan(tmp);
                } else {
                    radian = Math.PI + Math.atan(tmp);
                }
            }
        } else {
            if (tempY > 0) {
                radian = Math.PI / 2;
            } else {
                radian = -Math.PI / 2;
            }
        }
        return (float) (radian * 180 / Math.PI);
    }
}
