package com.nordelor.volume.sound.booster.main.ui.view;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateImageView extends AppCompatImageView {

    protected RotateImageView() {
        super(null);
    }
}
