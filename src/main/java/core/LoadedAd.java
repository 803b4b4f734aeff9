/*
 * Wraps a loaded ad object so that listeners receive a single type.
 */
package core;

/** A loaded ad handed to a listener: a NativeAd, or the AdView of a banner. */
public class LoadedAd {
    public final Object ad;

    public LoadedAd(Object ad) {
        this.ad = ad;
    }
}
