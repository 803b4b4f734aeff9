package com.applovin.impl.mediation.ads;

import splash.DelayedDismissTask;
import splash.LoadCallback;

/** A resumed activity has no config: queues the finish. */
public final class e_2 implements Runnable {
    public final LoadCallback callback;

    public e_2(LoadCallback callback, int id) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.handler.post(new DelayedDismissTask(callback, false));
    }
}
