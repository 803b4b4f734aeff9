/*
 * Defers MainActivity.loadNativeAd until the posted task runs, holding the activity until then.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;


/** Loads the main screen's native ad once its view is laid out. */
public final class NativeAdLoadTask implements Runnable {

    public final MainActivity activity;

    public NativeAdLoadTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.loadNativeAd(activity);
    }
}
