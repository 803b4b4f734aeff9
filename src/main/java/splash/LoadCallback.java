package splash;

import interstitial.InterstitialCallback;

public final class LoadCallback extends InterstitialCallback {
    public final SplashAdController controller;

    public LoadCallback(SplashAdController controller) {
        super(5);
        this.controller = controller;
    }

    @Override
    public void onConfigLoaded(DialogConfig dialogConfig) {
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().execute(new com.applovin.impl.mediation.ads.d_2(11, this, dialogConfig));
    }

    @Override
    public void onConfigMissing() {
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().enqueue(new com.applovin.impl.mediation.ads.e_2(this, 11));
    }
}
