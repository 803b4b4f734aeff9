// Stand-in for Google Mobile Ads' NativeAd: the assets a test hands over with MobileAds.queueFill.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Double starRating;
    private final Image icon;
    private final String store;
    private final String advertiser;
    private boolean destroyed;

    /**
     * The SDK creates NativeAd itself and offers no public constructor, unlike this stub.
     */
    public NativeAd(String headline, String body, String callToAction, Double starRating, Image icon, String store, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.starRating = starRating;
        this.icon = icon;
        this.store = store;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public Image getIcon() {
        return icon;
    }

    public String getStore() {
        return store;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * Only sets a flag in this stub, where the SDK frees the ad; isDestroyed is not in the SDK.
     */
    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
