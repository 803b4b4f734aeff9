/*
 * Keeps the first application context seen and the last registered screen name in static fields.
 * start logs a screen view for whichever screen registered last, so register must come first.
 */
package util;

import android.content.Context;

import analytics.EventTracker;

/** Sets up event tracking: init on every screen's create, register and start on the theme screens. */
public final class AnalyticsInit {

    public static Context appContext;
    public static String screen;

    public static void init(Context context) {
        // Only the first call stores a context; later calls leave it as it is.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static void register(Context context) {
        init(context);
        screen = context.getClass().getSimpleName();
    }

    public static void start(Context context) {
        EventTracker.logEvent(appContext, "screen_view", screen);
    }
}
