/*
 * Binds the skip text on top of the parent's views and sends its clicks, debounced, to
 * onViewClicked. unbind removes the listener and reference, then clears the parent's bindings.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nordelor.volume.sound.booster.lite.R;

public class ThemeGlideActivity_ViewBinding extends ThemeParentActivity_ViewBinding {
    /**
     * Non-null only between construction and the first unbind.
     */
    public ThemeGlideActivity target3;

    public View skipView;

    @UiThread
    public ThemeGlideActivity_ViewBinding(ThemeGlideActivity target, View source) {
        super(target, source);

        this.target3 = target;

        View view;
        // Throws if tv_skip is missing from the layout. The message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
        target.mTvSkip = Utils.castView(view, R.id.tv_skip, "field 'mTvSkip'", TextView.class);
        skipView = view;
        // Rapid repeat taps are dropped before they reach onViewClicked.
        view.setOnClickListener(new ThemeGlideClickListener(target));
    }

    @Override
    public final void unbind() {
        ThemeGlideActivity target = target3;
        if (target == null) {
            // A second unbind call fails here, before anything is cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target3 = null;

        target.mTvSkip = null;

        skipView.setOnClickListener(null);
        skipView = null;

        super.unbind();
    }
}
