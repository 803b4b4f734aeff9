package ads;

import core.NativeAdCallback;

/** Hears how an ad load ended: the loaded ad, or the error (null when the SDK gave none). */
public interface AdLoadCallback {
    void onAdReady(NativeAdCallback result);

    void onAdFailed(LoadError error);
}
