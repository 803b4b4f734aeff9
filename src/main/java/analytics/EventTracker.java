/*
 * Writes each event as one info log line; logEvent(ctx, "ad_click", "main") logs "ad_click: main".
 */
package analytics;

import android.content.Context;
import android.util.Log;

/** Records the app's usage events (a name and a value) in the log under the tag "EventTracker". */
public final class EventTracker {

    public static void logEvent(Context context, String event, String value) {
        Log.i("EventTracker", event + ": " + value);
    }
}
