// Stand-in for Google Mobile Ads' InterstitialAd: fills only from MobileAds.queueFill(INTERSTITIAL, ..).
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    /**
     * The context, ad unit id and request are ignored here, unlike the SDK.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        load(AdFormat.INTERSTITIAL, new InterstitialAd(), callback);
    }
}
