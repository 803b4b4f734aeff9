/*
 * Adds two skin rows to the activity's list, then refreshes the adapter on the UI thread.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.view.View;

import com.nordelor.volume.sound.booster.lite.R;

import java.util.Arrays;

import model.SkinItem;

/**
 * Run on the theme screen's executor: fills the skin list (default
 * and dark), then on the UI thread shows it and hides the progress bar.
 */
public final class SkinListLoadTask implements Runnable {

    public final ThemeParentActivity activity;

    public SkinListLoadTask(ThemeParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Appends without clearing, so each further run adds the same two rows again.
        activity.skins.addAll(Arrays.asList(
                new SkinItem(activity.getString(R.string.skin_default), R.drawable.skin_preview_default),
                new SkinItem(activity.getString(R.string.skin_dark), R.drawable.skin_preview_dark)));
        // Adapter and view changes must run on the UI thread, so they are posted back; the list
        // itself is changed on the calling thread.
        activity.runOnUiThread(() -> {
            activity.skinAdapter.notifyDataSetChanged();
            activity.findViewById(R.id.progress_loading).setVisibility(View.GONE);
        });
    }
}
