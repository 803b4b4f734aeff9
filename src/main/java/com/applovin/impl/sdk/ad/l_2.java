package com.applovin.impl.sdk.ad;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.nordelor.volume.sound.booster.main.ui.activity.ThemeParentActivity;

/** Task 1 of the merged tasks: a click on a theme row picks that skin. */
public final class l_2 implements OnItemClickListener {

    public final ThemeParentActivity activity;

    public l_2(ThemeParentActivity activity, int task) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.onThemeSelected(view, position);
    }
}
