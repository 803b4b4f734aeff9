/*
 * A subclass of AppCompatImageView whose only member is the inflation constructor.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
