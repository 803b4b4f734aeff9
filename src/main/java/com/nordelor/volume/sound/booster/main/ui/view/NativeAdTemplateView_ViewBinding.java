/*
 * Binds NativeAdTemplateView's fields to views found in a source view, and clears them again on
 * unbind. Required views must exist and have the right type. Rating views are optional and may
 * stay null.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.nordelor.volume.sound.booster.lite.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import butterknife.internal.Utils;

public class NativeAdTemplateView_ViewBinding implements Unbinder {
    public NativeAdTemplateView target;

    @UiThread
    public NativeAdTemplateView_ViewBinding(NativeAdTemplateView target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent, and castView fails when the view has the
        // wrong type; both errors name the field in the message.
        target.mNativeAdView = Utils.castView(Utils.findRequiredView(source, R.id.native_ad_view, "field 'mNativeAdView'"), R.id.native_ad_view, "field 'mNativeAdView'", NativeAdView.class);
        target.mTvPrimary = Utils.castView(Utils.findRequiredView(source, R.id.tv_primary, "field 'mTvPrimary'"), R.id.tv_primary, "field 'mTvPrimary'", TextView.class);
        target.mTvSecondary = Utils.castView(Utils.findRequiredView(source, R.id.tv_secondary, "field 'mTvSecondary'"), R.id.tv_secondary, "field 'mTvSecondary'", TextView.class);
        // Optional views use plain findViewById, so a layout without them leaves the field null.
        target.mLayoutRating = source.findViewById(R.id.layout_rating);
        // castView is given a possibly null view here, and a missing rating bar leaves mRatingBar
        // null.
        target.mRatingBar = Utils.castView(source.findViewById(R.id.rating_bar), R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        target.mTvRating = Utils.castView(source.findViewById(R.id.tv_rating), R.id.tv_rating, "field 'mTvRating'", TextView.class);
        target.mBtnCallToAction = Utils.castView(Utils.findRequiredView(source, R.id.btn_cta, "field 'mBtnCallToAction'"), R.id.btn_cta, "field 'mBtnCallToAction'", TextView.class);
        target.mIvIcon = Utils.castView(Utils.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public final void unbind() {
        NativeAdTemplateView target = this.target;
        // A second unbind throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binding no longer holds the
        // view.
        this.target = null;

        target.mNativeAdView = null;
        target.mTvPrimary = null;
        target.mTvSecondary = null;
        target.mLayoutRating = null;
        target.mRatingBar = null;
        target.mTvRating = null;
        target.mBtnCallToAction = null;
        target.mIvIcon = null;
    }
}
