/*
 * A FrameLayout that shows a native ad through an inflated template. The constructor inflates a
 * layout chosen by a styled attribute. onFinishInflate binds the child views. setNativeAd fills
 * the headline, call-to-action, rating or body, and icon, then hands the ad to the NativeAdView.
 * setNativeAd needs the bindings, so the view must come from XML inflation, which is what triggers
 * onFinishInflate.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.volume.sound.booster.lite.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdTemplateView extends FrameLayout {

    @BindView(R.id.native_ad_view)
    NativeAdView mNativeAdView;

    @BindView(R.id.tv_primary)
    TextView mTvPrimary;

    @BindView(R.id.tv_secondary)
    TextView mTvSecondary;

    @BindView(R.id.layout_rating)
    @Nullable
    View mLayoutRating;

    @BindView(R.id.rating_bar)
    @Nullable
    RatingBar mRatingBar;

    @BindView(R.id.tv_rating)
    @Nullable
    TextView mTvRating;

    @BindView(R.id.btn_cta)
    TextView mBtnCallToAction;

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    public NativeAdTemplateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Stays 0 only if reading the attribute throws, in which case the inflate below gets id 0.
        int layoutId = 0;

        TypedArray types = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.NativeAdTemplateView, 0, 0);
        try {
            // Attribute index 1 selects the layout and falls back to the main ad layout.
            layoutId = types.getResourceId(1, R.layout.layout_native_ad_view_main);
            types.getResourceId(0, R.drawable.ic_native_download_green);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycled in finally, so the TypedArray is released even when reading fails.
            types.recycle();
        }

        LayoutInflater inflater =
		(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as parent attaches the template's views directly under this frame.
        inflater.inflate(layoutId, this);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The template was inflated in the constructor, so its child views exist by the time
        // binding runs here.
        ButterKnife.bind(this, this);
        if (mRatingBar != null) {
            // The rating bar only displays the ad's rating and takes no input.
            mRatingBar.setEnabled(false);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // A null ad leaves the view unchanged.
        if (nativeAd == null) {
            return;
        }

        nativeAd.getStore();
        nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String callToAction = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();

        NativeAd.Image icon;

        icon = nativeAd.getIcon();

        // The call-to-action view is registered even when the ad gives no text for it.
        mNativeAdView.setCallToActionView(mBtnCallToAction);

        mNativeAdView.setHeadlineView(mTvPrimary);
        mTvPrimary.setText(headline);

        // A blank or missing call-to-action keeps the layout's own text and background.
        if (callToAction != null && !callToAction.trim().equals("")) {
            mBtnCallToAction.setBackgroundResource(R.drawable.shape_bg_call_action);
            mBtnCallToAction.setText(callToAction);
        }

        // Layouts without a rating section always show the body text.
        if (mLayoutRating != null) {
            // A positive rating replaces the body. Example: 4.5 sets the bar to 4.5 and the label
            // to "4.5". A null or 0 rating shows the body instead.
            if (starRating != null && starRating > 0) {
                mTvSecondary.setVisibility(GONE);
                mLayoutRating.setVisibility(VISIBLE);
                // This branch needs rating_bar and tv_rating present whenever layout_rating is.
                mNativeAdView.setStarRatingView(mRatingBar);
                mRatingBar.setRating(starRating.floatValue());
                mTvRating.setText(String.valueOf(starRating));
            } else {
                mTvSecondary.setText(body);
                mTvSecondary.setVisibility(VISIBLE);
                mLayoutRating.setVisibility(GONE);
                mNativeAdView.setBodyView(mTvSecondary);
            }
        } else {
            mTvSecondary.setText(body);
            mTvSecondary.setVisibility(VISIBLE);
            mNativeAdView.setBodyView(mTvSecondary);
        }


        // A missing icon hides the image view rather than leaving an old image.
        if (icon != null) {
            mIvIcon.setVisibility(VISIBLE);
            mIvIcon.setImageDrawable(icon.getDrawable());
        } else {
            mIvIcon.setVisibility(GONE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        mNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Null until the bindings have run.
     */
    public NativeAdView getNativeAdView() {
        return mNativeAdView;
    }
}
