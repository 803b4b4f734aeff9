package com.nordelor.volume.sound.booster.main.ui.view;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {

    /**
     * Adds nothing to AppCompatTextView beyond this protected constructor.
     */
    protected MarqueeTextView() {
        super(null);
    }
}
