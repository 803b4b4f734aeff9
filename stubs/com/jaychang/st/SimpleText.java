// Stands in for the SimpleText span library (not served): a spannable text with its ranges.
package com.jaychang.st;

import android.content.Context;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A spannable text with the ranges to style, their tags, and the normal and pressed link colours. */
public class SimpleText extends SpannableString {
    public final Context context;
    public final ArrayList<Range> rangeList = new ArrayList<>();
    public final Map<Range, Object> tagsMap = new HashMap<>();
    public int textColor;
    public int pressedTextColor;

    public SimpleText(Context context, CharSequence text) {
        super(text);
        this.context = context;
    }
}
