/*
 * Passes onActivityPostDestroyed to one listener; ActivityTracker calls it only on API 29 and
 * above.
 */
package app.lifecycle;

import android.app.Activity;

public final class CompatPostDestroy {
    public static void dispatchPostDestroyed(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPostDestroyed(activity);
    }
}
