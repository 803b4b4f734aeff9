/*
 * Runnable that reports a missing dialog config to its callback, so the report can be posted to a
 * thread or handler and run later.
 */
package splash;

import interstitial.InterstitialCallback;

/** The splash has no promotion unit: tells the callback there is no config. */
public final class ConfigMissingTask implements Runnable {
    public final InterstitialCallback callback;

    public ConfigMissingTask(InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConfigMissing();
    }
}
