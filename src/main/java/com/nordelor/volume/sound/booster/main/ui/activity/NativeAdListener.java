package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

import adresult.NativeAdCallback;
import errors.AdLoadError;
import nativead.NativeAdLoadListener;

public final class NativeAdListener extends NativeAdLoadListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(NativeAdCallback callback) {

        if (callback.ad != null) {
            View nativeAdTemplateView = activity.mNativeAdTemplateView;
            if (nativeAdTemplateView != null) {
                nativeAdTemplateView.setVisibility(View.VISIBLE);
                activity.mNativeAdTemplateView.setNativeAd((NativeAd) callback.ad);
            }
        }
    }

    @Override
    public final void onAdFailed(AdLoadError adError) {
        
    }

    @Nullable
    @Override
    public final void onAdClicked() {
        
    }
}
