/*
 * Shows the main screen's native ad: when a load returns an ad, the activity's template view is
 * made visible and given the ad as a NativeAd.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.LoadError;
import core.LoadedAd;
import nativead.NativeAdListener;

public final class MainNativeAdListener extends NativeAdListener {
    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(LoadedAd callback) {

        // A result with a null ad leaves the template view untouched.
        if (callback.ad != null) {
            View nativeAdTemplateView = activity.mNativeAdTemplateView;
            // A null template view also skips the update, so no visibility change or ad binding
            // happens.
            if (nativeAdTemplateView != null) {
                nativeAdTemplateView.setVisibility(View.VISIBLE);
                activity.mNativeAdTemplateView.setNativeAd((NativeAd) callback.ad);
            }
        }
    }

    @Override
    public final void onAdFailed(LoadError adError) {
        
    }

    @Nullable
    @Override
    public final void onAdClicked() {
        
    }
}
