/*
 * Passes onActivityPrePaused to one listener; ActivityTracker calls it only on API 29 and above.
 */
package app.lifecycle;

import android.app.Activity;

public final class CompatPrePause {
    public static void dispatchPrePaused(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPrePaused(activity);
    }
}
