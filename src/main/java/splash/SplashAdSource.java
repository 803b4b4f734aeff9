/*
 * Holds the splash's two unit ids in one process-wide instance. Its load waits for the app's
 * remote config fetch to report back before reading the dialog config.
 */
package splash;

import app.lifecycle.AppLifecycleBase;
import interstitial.InterstitialCallback;

/**
 * The splash's promotion source: the remote config keys of its dialog config, a primary and a
 * backup; none is configured unless set.
 */
public final class SplashAdSource {
    private static final SplashAdSource INSTANCE = new SplashAdSource();

    public String primaryUnitId;
    public String backupUnitId;

    public static SplashAdSource getInstance() {
        return INSTANCE;
    }

    /** Reads the dialog config under unitId once the remote config is fetched. */
    public void load(String unitId, InterstitialCallback callback) {
        // With no application instance there is no fetch to wait on, so the callback hears of the
        // missing config synchronously, before load returns.
        AppLifecycleBase app = AppLifecycleBase.instance;
        if (app == null) {
            callback.onConfigMissing();
        } else {
            app.addListener(new ConfigRequest(ConfigStore.getInstance(), unitId, callback));
        }
    }
}
