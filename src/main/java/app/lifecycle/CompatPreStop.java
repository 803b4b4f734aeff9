/*
 * Passes onActivityPreStopped to one listener; ActivityTracker calls it only on API 29 and above.
 */
package app.lifecycle;

import android.app.Activity;

public final class CompatPreStop {
    public static void dispatchPreStopped(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPreStopped(activity);
    }
}
