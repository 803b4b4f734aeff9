/*
 * Collects the outcome of one load on behalf of an InterstitialCallback.
 */
package ads;

import core.LoadedAd;
import interstitial.InterstitialCallback;

/**
 * Waits for one ad result: the first result or error is kept and the wait ends, as it does on
 * stop(). The end of the wait finishes the callback once.
 */
public class AdResultWaiter implements AdLoadCallback {
    public final InterstitialCallback callback;
    public LoadedAd result;
    public LoadError error;
    public boolean stopped;

    public AdResultWaiter(AdInitializer initializer, InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdReady(LoadedAd result) {
        // After a stop, late results are dropped, and the stop call below then does nothing.
        if (!stopped) {
            this.result = result;
        }
        stop();
    }

    @Override
    public void onAdFailed(LoadError error) {
        if (!stopped) {
            this.error = error;
        }
        stop();
    }

    public void stop() {
        // Guards onFinish: a result followed by an error, or a stop followed by a result, still
        // finishes the callback once. A stop before any result leaves both result and error null.
        if (!stopped) {
            stopped = true;
            callback.onFinish();
        }
    }
}
