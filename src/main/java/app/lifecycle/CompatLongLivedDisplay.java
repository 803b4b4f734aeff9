/*
 * Static forwarders to builder setters for a shortcut's long-lived flag and a WindowInsets display
 * cutout, plus the relay ActivityTracker uses for onActivityPreResumed.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.pm.ShortcutInfo;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class CompatLongLivedDisplay {
    public static void setLongLived(ShortcutInfo.Builder builder, boolean z) {
        builder.setLongLived(z);
    }

    public static void setDisplayCutout(WindowInsets.Builder builder, DisplayCutout displayCutout) {
        builder.setDisplayCutout(displayCutout);
    }

    public static void dispatchPreResumed(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPreResumed(activity);
    }
}
