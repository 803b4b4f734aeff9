// Stand-in for Google Mobile Ads' AppOpenAd: fills only from MobileAds.queueFill(APP_OPEN_AD, ..).
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class AppOpenAd extends FullScreenAd {
    /**
     * The context, ad unit id and request are ignored in this stub, unlike the SDK, which sends
     * them with its ad request.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        load(AdFormat.APP_OPEN_AD, new AppOpenAd(), callback);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
