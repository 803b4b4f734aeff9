// Stand-in base of Google Mobile Ads' full-screen ads: a shown ad opens and is closed at once.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored, unlike the real show, which presents the ad in it.
     */
    public void show(Activity activity) {
        MobileAds.post(() -> {
            if (callback == null) return;
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        });
    }

    /**
     * Answers a load with the ad when a fill of the format was queued (the queued object itself
     * when it is an ad of that type), else with no fill.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends FullScreenAd> void load(AdFormat format, T ad, AdLoadCallback<T> callback) {
        Object fill = MobileAds.takeFill(format);
        MobileAds.post(() -> {
            if (fill == null) {
                callback.onAdFailedToLoad(MobileAds.noFill());
            } else {
                callback.onAdLoaded(ad.getClass().isInstance(fill) ? (T) fill : ad);
            }
        });
    }
}
