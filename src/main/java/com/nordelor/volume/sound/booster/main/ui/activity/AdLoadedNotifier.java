package com.nordelor.volume.sound.booster.main.ui.activity;

import com.jeremyliao.liveeventbus.LiveEventBus;

import splash.AdLoadCallback;

public final class AdLoadedNotifier implements AdLoadCallback {

    @Override
    public final void onAdLoaded() {
        LiveEventBus.get("EventKeyAdLoaded").post(new Object());
    }
}
