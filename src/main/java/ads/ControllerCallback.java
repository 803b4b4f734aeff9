/*
 * Reacts to a ready ad by setting the manager's state to 7 and stopping its current holder, unless
 * state 3 was already set by a successful banner load. Info and stop events are ignored. The slot
 * passed to the constructor is not kept.
 */
package ads;

import callback.AdCallbackAdapter;
import core.LoadedAd;

import info.AdInfo;

public final class ControllerCallback extends AdCallbackAdapter {
    public final BannerAdManager controller;

    public ControllerCallback(BannerAdManager controller, AdSlot slot) {
        this.controller = controller;
    }

    @Override
    public final void onAdReady(LoadedAd result) {
        BannerAdManager controller = this.controller;
        // Stops the pending holder unless an ad has already been loaded (state 3).
        if (controller.getCurrentHolder() != null && controller.state != 3) {
            controller.state = 7;
            controller.getCurrentHolder().stop();
        }

    }

    @Override
    public final void onAdInfo(AdInfo info) {
    }

    @Override
    public final void onAdStopped() {
    }
}
