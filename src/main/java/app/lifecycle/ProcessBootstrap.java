/*
 * Hands the application to AnalyticsInit.init and does nothing else.
 */
package app.lifecycle;

import android.app.Application;

import util.AnalyticsInit;

/** Start-up of the app's secondary processes: event tracking gets its context there too. */
public final class ProcessBootstrap {
    public static void init(Application app) {
        AnalyticsInit.init(app);
    }
}
