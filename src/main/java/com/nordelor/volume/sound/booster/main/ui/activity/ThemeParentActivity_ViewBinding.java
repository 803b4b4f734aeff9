/*
 * Looks up the five shared theme-picker views in the given root and assigns them to the target's
 * fields. Each lookup throws if the id is missing or the view is not the expected type. unbind
 * nulls those fields and refuses a second call.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.volume.sound.booster.lite.R;

public class ThemeParentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only until unbind. A null value marks the binding as cleared.
     */
    public ThemeParentActivity target;

    @UiThread
    public ThemeParentActivity_ViewBinding(ThemeParentActivity target, View source) {
        this.target = target;

        // The description string only appears in the exception thrown when the view is missing or
        // has the wrong class.
        target.mTvTheme = Utils.castView(Utils.findRequiredView(source, R.id.tv_theme, "field 'mTvTheme'"), R.id.tv_theme, "field 'mTvTheme'", TextView.class);
        target.mRlToobar = Utils.castView(Utils.findRequiredView(source, R.id.rl_toobar, "field 'mRlToobar'"), R.id.rl_toobar, "field 'mRlToobar'", LinearLayout.class);
        target.mRvSkin = Utils.castView(Utils.findRequiredView(source, R.id.rv_skin, "field 'mRvSkin'"), R.id.rv_skin, "field 'mRvSkin'", RecyclerView.class);
        target.mProgressLoading = Utils.castView(Utils.findRequiredView(source, R.id.progress_loading, "field 'mProgressLoading'"), R.id.progress_loading, "field 'mProgressLoading'", ProgressBar.class);
        target.mLlShaper = Utils.castView(Utils.findRequiredView(source, R.id.ll_shaper, "field 'mLlShaper'"), R.id.ll_shaper, "field 'mLlShaper'", LinearLayout.class);
    }

    /**
     * Subclasses must call this method, and they do so after clearing their own fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        ThemeParentActivity target = this.target;
        if (target == null) {
            // A second unbind, through this class or a subclass, fails before any field is
            // cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTheme = null;
        target.mRlToobar = null;
        target.mRvSkin = null;
        target.mProgressLoading = null;
        target.mLlShaper = null;
    }
}
