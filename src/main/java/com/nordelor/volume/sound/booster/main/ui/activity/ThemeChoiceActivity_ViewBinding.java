/*
 * Binds the back image on top of the parent's five views and routes its clicks through a
 * debouncing listener. unbind clears this binding's own view and listener first, then the
 * parent's.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.nordelor.volume.sound.booster.lite.R;

public class ThemeChoiceActivity_ViewBinding extends ThemeParentActivity_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind. A null value marks this binding as already
     * cleared.
     */
    public ThemeChoiceActivity target2;

    public View backView;

    @UiThread
    public ThemeChoiceActivity_ViewBinding(ThemeChoiceActivity target, View source) {
        super(target, source);

        this.target2 = target;

        View view;
        // Throws if iv_back is missing from the layout. The message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener forwards a click to onViewClicked and drops rapid repeat clicks.
        view.setOnClickListener(new ThemeChoiceClickListener(target));
    }

    @Override
    public final void unbind() {
        ThemeChoiceActivity target = target2;
        if (target == null) {
            // A second unbind call fails here, before any field is touched.
            throw new IllegalStateException("Bindings already cleared.");
        }
        target2 = null;

        target.mIvBack = null;

        backView.setOnClickListener(null);
        backView = null;

        // The parent's views are cleared last.
        super.unbind();
    }
}
