/*
 * Sends boost work and ad-shown callbacks to the given activity's UI thread. runOnUiThread runs
 * the task at once when the caller is already on that thread; otherwise it posts it.
 */
package helper;

import android.app.Activity;

/** Runs boost work on the UI thread of the activity in front. */
public final class PresetAdHelper {

    public interface AdShownCallback {
        void onShown();
    }

    public static void apply(Activity activity, Runnable task) {
        activity.runOnUiThread(task);
    }

    public static void show(Activity activity, AdShownCallback callback) {
        // The callback is adapted to a Runnable and goes through apply.
        apply(activity, callback::onShown);
    }
}
