/*
 * Holds at most one loaded interstitial in a singleton. preload asks the ad SDK for one and tracks
 * progress on the AdUnitKey's state: 3 loading, 1 loaded, 2 failed, 0 idle. show hands the ad out
 * once and clears it. After the user closes the ad, show preloads the next one, so one is usually
 * ready for the following gate.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdInitializer;
import adutil.AdSwitch;
import units.AdUnitKey;

/** Keeps one interstitial loaded and shows it at the app's gates. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public final Object lock = new Object();
    private InterstitialAd ad;
    /**
     * The unit of the last preload. show marks it idle and later reloads this same unit after the
     * ad is dismissed.
     */
    private AdUnitKey unit;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** True only with a loaded interstitial while the ads are switched on. */
    public boolean canShow() {
        return ad != null && AdSwitch.isEnabled();
    }

    /** Loads the given unit, or the settings' interstitial unit when null. */
    public void load(Context context, AdUnitKey unit) {
        preload(context, unit != null ? unit : AdInitializer.instance.getSettings().unit);
    }

    /** Loads an interstitial for the unit unless one is loaded or loading. */
    public void preload(Context context, AdUnitKey unit) {
        // A unit in state 3 already has a request in flight, so a second call does nothing while
        // it loads. A unit in state 2 (failed) may try again.
        if (ad != null || unit.state == 3) {
            return;
        }
        this.unit = unit;
        // The state and load time are set before the request, so any call made before the result
        // arrives sees the unit as loading.
        unit.setStatus(3);
        unit.loadTime = System.currentTimeMillis();
        InterstitialAd.load(context, unit.id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                // The callback updates the unit passed to this call, which is the same object
                // stored in the field above.
                ad = loaded;
                unit.setStatus(1);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                unit.setStatus(2);
            }
        });
    }

    /** Shows the interstitial; the callback hears true when it closes, false when none can show. */
    public void show(Activity activity, String placement, InterstitialCallback callback) {
        if (!canShow()) {
            callback.onComplete(false);
            return;
        }
        // The ad is taken and the field cleared before showing. The same ad can therefore never be
        // shown twice, and the ad != null guard no longer blocks a new preload.
        InterstitialAd shown = ad;
        ad = null;
        unit.setStatus(0);
        // The application context is captured, so the reload after dismissal does not hold on to
        // the activity.
        Context context = activity.getApplicationContext();
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onComplete(true);
                // The caller is told first. The next interstitial is requested only once the user
                // has closed this one.
                preload(context, unit);
            }
        });
        shown.show(activity);
    }
}
