/*
 * Passes onActivityPostStarted to one listener; ActivityTracker calls it only on API 29 and above.
 */
package app.lifecycle;

import android.app.Activity;

public final class CompatPostStart {
    public static void dispatchPostStarted(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPostStarted(activity);
    }
}
