// Stands in for the SimpleText span library (not served): the click of a styled range.
package com.jaychang.st;

/** Told when a clickable range is tapped. */
public interface OnTextClickListener {
    void onClicked(CharSequence text, Range range, Object tag);
}
