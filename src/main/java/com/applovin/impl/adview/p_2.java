package com.applovin.impl.adview;

import interstitial.InterstitialCallback;

/** The splash has no promotion unit: tells the callback there is no config. */
public final class p_2 implements Runnable {
    public final InterstitialCallback callback;

    public p_2(InterstitialCallback callback, int id) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConfigMissing();
    }
}
