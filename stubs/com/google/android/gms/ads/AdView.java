// Stand-in for Google Mobile Ads' banner AdView: fills only from MobileAds.queueFill(BANNER, ..).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * The real view throws when no ad unit id is set; this one loads anyway.
     */
    public void loadAd(AdRequest request) {
        Object fill = MobileAds.takeFill(AdFormat.BANNER);
        MobileAds.post(() -> {
            if (adListener == null) return;
            if (fill == null) {
                adListener.onAdFailedToLoad(MobileAds.noFill());
            } else {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        });
    }
}
