package core;

/** A loaded ad handed to a listener: a NativeAd, or the AdView of a banner. */
public class NativeAdCallback {
    public final Object ad;

    public NativeAdCallback(Object ad) {
        this.ad = ad;
    }
}
