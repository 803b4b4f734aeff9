/*
 * Forwards click and impression events to EventTracker, which logs the event name with the
 * placement as its value; nothing is counted or stored here.
 */
package ads;

import android.content.Context;

import analytics.EventTracker;
import units.AdUnitKey;

/** Records an ad's clicks and impressions as usage events of its placement. */
public final class AdTracker {

    public static void trackClick(Context context, AdUnitKey unit, String placement) {
        EventTracker.logEvent(context, "ad_click", placement);
    }

    public static void trackImpression(Context context, AdUnitKey unit, String placement) {
        EventTracker.logEvent(context, "ad_impression", placement);
    }
}
