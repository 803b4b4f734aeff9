package com.applovin.impl;

import com.nordelor.volume.sound.booster.main.ui.activity.MainActivity;

/** Task 4 of the merged tasks: loads the main screen's native ad once its view is laid out. */
public final class ay implements Runnable {

    public final MainActivity activity;

    public ay(MainActivity activity, int task) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.loadNativeAd(activity);
    }
}
