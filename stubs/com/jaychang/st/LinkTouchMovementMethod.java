// Stands in for the SimpleText span library (not served): touch handling of clickable ranges.
package com.jaychang.st;

import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/** Clicks the tapped CustomClickableSpan and shows it in the pressed colour while touched. */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    private final ForegroundColorSpan pressedSpan;

    public LinkTouchMovementMethod(int pressedTextColor) {
        pressedSpan = new ForegroundColorSpan(pressedTextColor);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY());
            int offset = layout.getOffsetForHorizontal(line, event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX());
            for (CustomClickableSpan span : buffer.getSpans(offset, offset, CustomClickableSpan.class)) {
                buffer.setSpan(pressedSpan, buffer.getSpanStart(span), buffer.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            buffer.removeSpan(pressedSpan);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
