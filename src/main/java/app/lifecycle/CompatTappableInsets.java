/*
 * Forwards tappable element insets to a WindowInsets.Builder and passes onActivityPreDestroyed to
 * one listener for ActivityTracker.
 */
package app.lifecycle;

import android.app.Activity;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatTappableInsets {
    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void dispatchPreDestroyed(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPreDestroyed(activity);
    }
}
