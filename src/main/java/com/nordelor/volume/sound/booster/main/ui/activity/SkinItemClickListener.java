/*
 * A click handler for adapter items: it passes the clicked row's view and adapter position to
 * ThemeParentActivity.onThemeSelected, which decides what the selection does.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/** A click on a theme row picks that skin. */
public final class SkinItemClickListener implements OnItemClickListener {

    public final ThemeParentActivity activity;

    public SkinItemClickListener(ThemeParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.onThemeSelected(view, position);
    }
}
