/*
 * Theme picker that always continues to MainActivity. The skip text and every skin pick both start
 * MainActivity and finish this screen. A pick also applies the skin, stores it under "theme_num",
 * logs it and sets result 3235. initViews replaces the parent's version so that
 * GlideListAreaSizeTask, not ListAreaSizeTask, sizes the list area.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordelor.volume.sound.booster.lite.R;

import analytics.EventTracker;
import skin.SkinManager;
import util.AnalyticsInit;

public class ThemeGlideActivity extends ThemeParentActivity {
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    /**
     * The parent's onCreate calls this before it touches mRvSkin, so binding here makes the grid
     * view available in time.
     */
    @Override
    public final void initViews() {
        ButterKnife.bind(this);
        AnalyticsInit.register(this);
        AnalyticsInit.start(this);
        ViewGroup v = findViewById(android.R.id.content);
        View content = v.getChildAt(0);
        // Posting defers the task until after the content view has gone through layout.
        content.post(new GlideListAreaSizeTask(this, content));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_theme_glide;
    }

    /**
     * Skipping stores no theme and sets no result.
     */
    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
        EventTracker.logEvent(currentActivity, "theme_choose_skip", "skip");
    }

    @Override
    public final void onThemeSelected(View view, int skinTheme) {
        skinAdapter.notifyDataSetChanged();
        // Theme 1 maps to "night.skin". Any other value maps to the skin named "".
        String theme = skinTheme == 1 ? "night.skin" : "";
        SkinManager.INSTANCE.loadSkin(theme, 0);
        Context context = view.getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt("theme_num", skinTheme);
        // commit is synchronous, so the stored choice exists before MainActivity starts.
        editor.commit();

        EventTracker.logEvent(currentActivity, "theme_choose_skip", skinTheme == 1 ? "dark" : "white");
        setResult(3235);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


}
