// Stand-in for Google Mobile Ads' AdLoader (native ads): fills only from MobileAds.queueFill(NATIVE, ad).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        Object fill = MobileAds.takeFill(AdFormat.NATIVE);
        MobileAds.post(() -> {
            if (fill instanceof NativeAd) {
                builder.onLoaded.onNativeAdLoaded((NativeAd) fill);
            } else if (builder.listener != null) {
                builder.listener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public static final class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        /**
         * Ignores the context and ad unit id, which the real builder uses to load.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
            this.onLoaded = onLoaded;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /** The stand-in renders nothing itself, so the options change nothing. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
