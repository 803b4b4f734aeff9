/*
 * A text view that, when enabled, paints its glyphs with a vertical gradient stretching from the
 * ascent to the descent of the font. `setGradientEnabled` redraws only when the flag actually
 * changes.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalGradientTextView extends AppCompatTextView {

    public boolean gradientEnabled;

    @Override
    public final void onDraw(Canvas canvas) {
        if (gradientEnabled) {
            Paint.FontMetrics fontMetrics =  getPaint().getFontMetrics();
            final int startColor = 0xff00ffcc;
            final int endColor = 0xff00a2ff;
            // Ascent is negative, so start lies above the baseline; CLAMP extends the end colours
            // past that span.
            float start = getBaseline() + fontMetrics.ascent;
            float end = getBaseline() + fontMetrics.descent;
            LinearGradient gradient = new LinearGradient(0,
                start, 0, end, startColor, endColor, Shader.TileMode.CLAMP);
            getPaint().setShader(gradient);
        } else {
            // The paint is reused between draws, so the shader has to be cleared for plain drawing
            // to come back.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }

    public void setGradientEnabled(boolean gradientEnabled) {
        if (this.gradientEnabled != gradientEnabled) {
            this.gradientEnabled = gradientEnabled;
            invalidate();
        }
    }

    public VerticalGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
