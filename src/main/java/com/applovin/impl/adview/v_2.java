package com.applovin.impl.adview;

import splash.ActivityLoadCallback;
import splash.DelayedShowTask;

/** The splash has no config: queues the finish, so the splash goes on. */
public final class v_2 implements Runnable {
    public final ActivityLoadCallback callback;

    public v_2(ActivityLoadCallback callback, int id) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.handler.post(new DelayedShowTask(callback, false));
    }
}
