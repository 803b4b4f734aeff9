/*
 * Static forwarders that set a shortcut's persons and a WindowInsets builder's system gesture
 * insets, and pass onActivityPostPaused to a single ActivityCallbacks for ActivityTracker.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatPersonsGestures {
    public static void setPersons(ShortcutInfo.Builder builder, Person[] personArr) {
        builder.setPersons(personArr);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void dispatchPostPaused(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPostPaused(activity);
    }
}
