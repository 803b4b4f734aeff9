package ads;

import com.google.android.gms.ads.AdView;

import core.NativeAdCallback;

public final class BannerLoadResult extends NativeAdCallback {

    public BannerLoadResult(AdView view) {
        super(view);
    }
}
