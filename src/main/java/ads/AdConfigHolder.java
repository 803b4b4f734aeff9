package ads;

import core.NativeAdCallback;
import interstitial.InterstitialCallback;

/**
 * Waits for one ad result: the first result or error is kept and the wait ends, as it does on
 * stop(). The end of the wait finishes the callback once.
 */
public class AdConfigHolder implements AdLoadCallback {
    public final InterstitialCallback callback;
    public NativeAdCallback result;
    public LoadError error;
    public boolean stopped;

    public AdConfigHolder(AdInitializer initializer, InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdReady(NativeAdCallback result) {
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
        if (!stopped) {
            stopped = true;
            callback.onFinish();
        }
    }
}
