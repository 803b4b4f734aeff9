package nativead;

import ads.LoadError;
import core.LoadedAd;

/** Hears how a native ad load for one view ends. */
public abstract class NativeAdListener {
    public abstract void onAdLoaded(LoadedAd callback);

    public abstract void onAdFailed(LoadError error);

    public abstract void onAdClicked();
}
