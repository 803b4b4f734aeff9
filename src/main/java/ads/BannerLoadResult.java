/*
 * Wraps a loaded banner AdView as a LoadedAd for result callbacks.
 */
package ads;

import com.google.android.gms.ads.AdView;

import core.LoadedAd;

public final class BannerLoadResult extends LoadedAd {

    public BannerLoadResult(AdView view) {
        super(view);
    }
}
