/*
 * Ends an async trace section, taking the cookie before the name; pair it with beginAsyncTrace
 * using the same values. Also sets a notification's LocusId and passes onActivityPostStopped to
 * one listener.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Notification;
import android.content.LocusId;
import android.os.Trace;

public final class CompatTraceLocus {
    public static void endAsyncTrace(int i, String str) {
        Trace.endAsyncSection(str, i);
    }

    public static void setLocusId(Notification.Builder builder, LocusId locusId) {
        builder.setLocusId(locusId);
    }

    public static void dispatchPostStopped(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPostStopped(activity);
    }
}
