/*
 * Static forwarders that set a shortcut's LocusId and a WindowInsets builder's mandatory system
 * gesture insets. It also passes onActivityPostResumed to one listener for ActivityTracker's API
 * 29 and above dispatch.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.LocusId;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatShortcutLocus {
    public static void setShortcutLocusId(ShortcutInfo.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void dispatchPostResumed(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPostResumed(activity);
    }
}
