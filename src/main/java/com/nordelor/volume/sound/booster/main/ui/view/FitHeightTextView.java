/*
 * A single-line, vertically centred text view that shrinks its font until one line fits the view's
 * inner height. The ceiling is the text size in effect at construction. The fit runs on every text
 * change and on every height change. Each fit steps the size down 2 px at a time in a scratch
 * paint, then applies the result through setTextSize.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;

import skin.support.widget.SkinCompatTextView;

public class FitHeightTextView extends SkinCompatTextView {

    public final float minTextSize;
    public float maxTextSize;
    public TextPaint textPaint;

    public FitHeightTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This is the pixel floor for the shrink loop; smaller sizes are never tried.
        minTextSize = 3;
        setGravity(getGravity() | Gravity.CENTER_VERTICAL);
        setLines(1);
        textPaint = new TextPaint();
        textPaint.set(getPaint());
        // Captured once, so later setTextSize calls made by the fit never raise the ceiling again.
        maxTextSize = getTextSize();
    }

    public final void fitTextToHeight(int height) {

        // Before layout the height is 0. During the parent constructor this early return also
        // comes before textPaint exists.
        if (height <= 0) {
            return;
        }

        int availableHeight = height - getPaddingTop() - getPaddingBottom();

        float ceilSize = maxTextSize;

        textPaint.setTextSize(ceilSize);

        // The line height is descent minus ascent. Example: with max 60 px and 40 px available,
        // the loop tries 58, 56 and so on until a line fits.
        while(textPaint.descent() - textPaint.ascent() > availableHeight) {
            ceilSize -= 2.0F;
            // This stops at the 3 px floor even if the text still overflows.
            if (ceilSize <= minTextSize) {
                ceilSize = minTextSize;
                break;
            }
            textPaint.setTextSize(ceilSize);
        }

        Resources resources = getContext().getResources();
        // Converts pixels back to the scaled unit setTextSize(float) takes, minus 2. Example: 48
        // px at scaled density 3 gives 14.
        setTextSize(ceilSize / resources.getDisplayMetrics().scaledDensity - 2.0F);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        text.toString();
        // The fit runs before super, using the view's current height.
        fitTextToHeight(getHeight());
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width-only changes leave the size alone, because only height drives the fit.
        if (h != oldh) {
            getText().toString();
            fitTextToHeight(h);
        }
    }
}
