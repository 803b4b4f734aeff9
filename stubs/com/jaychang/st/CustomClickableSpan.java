// Stands in for the SimpleText span library (not served): the clickable span of a range.
package com.jaychang.st;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Hands a tap on its range to the listener; leaves the look to the other spans on the range. */
public class CustomClickableSpan extends ClickableSpan {
    public final CharSequence text;
    public final Object tag;
    public final Range range;
    public final OnTextClickListener listener;

    public CustomClickableSpan(CharSequence text, Object tag, Range range, OnTextClickListener listener) {
        this.text = text;
        this.tag = tag;
        this.range = range;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClicked(text, range, tag);
    }

    /**
     * Leaves the paint unchanged, whereas ClickableSpan's default underlines the range and gives
     * it the link colour.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
    }
}
