/*
 * An abstract callback base: subclasses must handle all three events, which are the loaded ad, its
 * AdInfo and the stop.
 */
package callback;

import core.LoadedAd;
import info.AdInfo;

/** Hears an ad's result, its details and its stop. */
public abstract class AdCallbackAdapter {
    public abstract void onAdReady(LoadedAd result);

    public abstract void onAdInfo(AdInfo info);

    public abstract void onAdStopped();
}
