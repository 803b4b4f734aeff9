/*
 * While a drawable is set, each draw renders it through the image matrix into an offscreen bitmap
 * the size of the view. That bitmap is then masked to a rounded rectangle and drawn in place of
 * the default image drawing. With no drawable set, drawing falls back to the superclass.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.graphics.Bitmap;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import utils.ImageUtils;

/**
 * 圆角ImageView
 */
public class XCRoundRectImageView extends AppCompatImageView {

  @Override
  public final void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();
    if (drawable != null) {
      Bitmap bitmap;
      if (drawable != null) {
        // A new bitmap is created on every draw pass; applying the image matrix first keeps the
        // drawable's scale and position as the scale type lays them out.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        Matrix imageMatrix = getImageMatrix();
        if (imageMatrix != null) {
          bitmapCanvas.concat(imageMatrix);
        }
        drawable.draw(bitmapCanvas);
      } else {
        bitmap = null;
      }

      float radius = ImageUtils.dpToPx(getContext(), 0);

      // The mask is drawn opaque first, so the SRC_IN pass below has coverage to keep pixels
      // against.
      Bitmap roundedImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
      Canvas roundCanvas = new Canvas(roundedImage);
      Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
      Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      roundCanvas.drawRoundRect(new RectF(rect), radius, radius, paint);
      // Only the part of the copy that falls on the rounded rectangle is kept.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      roundCanvas.drawBitmap(bitmap, rect, rect, paint);
      // The masked copy is drawn at the view origin and super.onDraw is skipped, so the drawable
      // is not drawn twice.
      canvas.drawBitmap(roundedImage, 0, 0, null);
      return;
    }
    super.onDraw(canvas);
  }

  public XCRoundRectImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
