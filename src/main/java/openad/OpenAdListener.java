/*
 * Load callback for app open ads. On success it stores the ad on OpenAdManager and marks the unit
 * loaded. On failure it retries once with the unit's fallback id.
 */
package openad;

import android.text.TextUtils;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdInitializer;
import units.AdUnitKey;

/** Keeps a loaded open ad; a failed first try goes on to the unit's fallback id. */
public final class OpenAdListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdUnitKey unit;
    public final boolean fallback;

    public OpenAdListener(AdUnitKey unit, boolean fallback) {
        this.unit = unit;
        this.fallback = fallback;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        OpenAdManager.getInstance().ad = ad;
        unit.setStatus(1);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The fallback flag limits retries to one. With no fallback id, or when the retry also
        // fails, the unit is marked failed (2).
        if (!fallback && !TextUtils.isEmpty(unit.fallbackId)) {
            // The retry uses the context from AdInitializer, because this listener holds no
            // activity.
            OpenAdManager.getInstance().load(AdInitializer.instance.getContext(), new OpenAdListener(unit, true), unit.fallbackId);
        } else {
            unit.setStatus(2);
        }
    }
}
