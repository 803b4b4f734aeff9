package androidx.activity;

import android.view.View;

import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.ui.activity.ThemeParentActivity;

import java.util.Arrays;

import model.SkinItem;

/**
 * Task 4 of the merged tasks, run on the theme screen's executor: fills the skin list (default
 * and dark), then on the UI thread shows it and hides the progress bar.
 */
public final class a_2 implements Runnable {

    public final ThemeParentActivity activity;

    public a_2(ThemeParentActivity activity, int task) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.skins.addAll(Arrays.asList(
                new SkinItem(activity.getString(R.string.skin_default), R.drawable.skin_preview_default),
                new SkinItem(activity.getString(R.string.skin_dark), R.drawable.skin_preview_dark)));
        activity.runOnUiThread(() -> {
            activity.skinAdapter.notifyDataSetChanged();
            activity.findViewById(R.id.progress_loading).setVisibility(View.GONE);
        });
    }
}
