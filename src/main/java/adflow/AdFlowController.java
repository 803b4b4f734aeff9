/*
 * Loads one interstitial for an EntryAdRequest and marks the unit's status as the load goes. It
 * shows the ad when allowed and reloads on failure while retries remain.
 */
package adflow;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import adconfig.AdCallbackImpl;

/** Loads an entry ad and shows it when it loads in time. */
public final class AdFlowController {
    public static final AdFlowController instance = new AdFlowController();

    public void load(Activity activity, EntryAdRequest request, AdCallbackImpl callback) {
        // Taken on each call, so after a retry the timeout counts from the retry, not from the
        // first try.
        long start = System.currentTimeMillis();
        request.adUnit.setStatus(3);
        InterstitialAd.load(activity, request.adUnit.id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                request.adUnit.setStatus(1);
                if (request.autoShow && System.currentTimeMillis() - start <= request.timeout && !activity.isFinishing()) {
                    ad.setFullScreenContentCallback(callback);
                    ad.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                request.adUnit.setStatus(2);
                // Post-decrement: with retryCount 1, the first failure sees 1, reloads and leaves
                // 0. The second failure sees 0 and stops, so there are at most retryCount + 1
                // loads.
                if (request.retryCount-- > 0) {
                    load(activity, request, callback);
                }
            }
        });
    }
}
