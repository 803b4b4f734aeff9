/*
 * An image view that shows a skinnable marker drawable until the user clicks or selects it.
 * Clicking or selecting saves a false flag in package-named shared preferences and clears the
 * image. Each skin refresh shows the drawable only while that flag is missing or true.
 */
package com.nordelor.volume.sound.booster.main.ui.view;

import skin.support.widget.SkinCompatHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import skin.support.content.res.SkinCompatVectorResources;

public class RedPointFirstImageView extends ZoomInImageView {
    /**
     * While this is 0, refreshDrawable sets no image.
     */
    public int resId;

    public RedPointFirstImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void markRedPointSeen(Context context) {
        // Stores false under the null key. commit writes synchronously, so the next refresh
        // already sees the value.
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        edit.putBoolean(null, false);
        edit.commit();
    }

    @Override
    public final void refreshDrawable() {
        super.refreshDrawable();
        this.getContext();
        this.resId = SkinCompatHelper.checkResourceId(this.resId);
        if (this.resId != 0) {
            Drawable drawable = SkinCompatVectorResources.getDrawableCompat(this.getContext(), this.resId);
            if (drawable != null) {
                boolean showDrawable = true;
                Context context = this.getContext();
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                // With no stored value the drawable shows, because the default is true.
                if (sharedPreferences.contains(null)) {
                    showDrawable = sharedPreferences.getBoolean(null, true);
                }
                if (showDrawable) {
                    this.setImageDrawable(drawable);
                } else {
                    // Clears the image once the marker has been seen.
                    super.setImageResource(0);
                }
            }
        }
    }

    @Override
    public final boolean callOnClick() {
        // The flag is saved and the image cleared before the click is delegated, so click handlers
        // already see the marker as seen.
        markRedPointSeen(getContext());
        setImageResource(0);
        return super.callOnClick();
    }

    @Override
    public final boolean performClick() {
        markRedPointSeen(getContext());
        setImageResource(0);
        return super.performClick();
    }

    @Override
    public void setSelected(boolean selected) {
        // Any selection change, including deselecting, marks the marker as seen.
        setImageResource(0);
        markRedPointSeen(getContext());
        super.setSelected(selected);
    }
}
