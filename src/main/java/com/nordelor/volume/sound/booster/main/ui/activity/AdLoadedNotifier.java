package com.nordelor.volume.sound.booster.main.ui.activity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import splash.DialogFinishListener;

public final class AdLoadedNotifier implements DialogFinishListener {

    @Override
    public final void onAdLoaded() {
        LiveEventBus.get("EventKeyAdLoaded").post(new Object());
    }

    /** The promotion dialog flow is over: the splash goes on as after a loaded ad. */
    @Override
    public final void onFinished() {
        onAdLoaded();
    }
}
