/*
 * The load-result contract; AdEventCallback extends it and AdResultWaiter implements it.
 */
package ads;

import core.LoadedAd;

/** Hears how an ad load ended: the loaded ad, or the error (null when the SDK gave none). */
public interface AdLoadCallback {
    void onAdReady(LoadedAd result);

    void onAdFailed(LoadError error);
}
