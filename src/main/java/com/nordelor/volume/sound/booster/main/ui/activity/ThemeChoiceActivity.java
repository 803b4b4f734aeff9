/*
 * Lets the user pick a theme from the skin grid built by ThemeParentActivity. The back image only
 * logs the event and goes back. Picking a skin applies it, stores the choice, logs it, sets result
 * 3235 and finishes.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nordelor.volume.sound.booster.lite.R;

import analytics.EventTracker;
import skin.SkinManager;

public class ThemeChoiceActivity extends ThemeParentActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @Override
    public final void initData() {

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_theme_choice;
    }

    /**
     * Reached through ThemeChoiceClickListener. No result code is set on this path.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
        EventTracker.logEvent(currentActivity, "theme_choose_back", "back");
    }

    @Override
    public final void onThemeSelected(View view, int skinTheme) {
        skinAdapter.notifyDataSetChanged();
        // Theme 1 loads "night.skin". Any other value loads the skin named "".
        String theme = skinTheme == 1 ? "night.skin" : "";
        SkinManager.INSTANCE.loadSkin(theme, 0);
        Context context = view.getContext();
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putInt("theme_num", skinTheme);
        // commit writes synchronously, so "theme_num" is stored before the activity finishes.
        editor.commit();

        EventTracker.logEvent(currentActivity, "theme_choose_back", skinTheme == 1 ? "dark" : "white");
        // Result 3235 is set only when a theme is picked, not when the user backs out.
        setResult(3235);
        finish();
    }
}
