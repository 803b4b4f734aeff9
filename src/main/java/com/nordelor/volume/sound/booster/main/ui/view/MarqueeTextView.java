package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView beyond this inflation constructor.
     */
    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
