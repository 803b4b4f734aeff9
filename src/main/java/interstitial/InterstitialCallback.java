/*
 * Base callback whose methods all do nothing. Subclasses override only the events they need, and
 * the int type tells instances apart.
 */
package interstitial;

import splash.DialogConfig;

/** Hears the end of an ad or splash step; type tells the callers apart. */
public class InterstitialCallback {
    public final int type;

    public InterstitialCallback(int type) {
        this.type = type;
    }

    /** The ad closed (true) or could not be shown (false). */
    public void onComplete(boolean showed) {
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onFinish() {
    }

    /**
     * ConfigRequest calls this with the parsed config after storing it in ConfigStore.
     */
    public void onConfigLoaded(DialogConfig config) {
    }

    public void onConfigMissing() {
    }
}
