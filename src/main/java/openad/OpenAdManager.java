/*
 * Singleton holding at most one app open ad. load marks the unit loading and starts an AppOpenAd
 * request, whose listener stores the result in the ad field. show hands that ad out once and
 * clears the field. Whether open ads are used comes from the open ad group in AdInitializer's
 * config.
 */
package openad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.AdInitializer;
import config.AdConfig;

/** Loads the app open ad of the configured open ad placement and shows it once. */
public final class OpenAdManager {
    private static final OpenAdManager INSTANCE = new OpenAdManager();

    /**
     * Written by OpenAdListener on success. It is null until then and again after each show.
     */
    public AppOpenAd ad;

    public static OpenAdManager getInstance() {
        return INSTANCE;
    }

    public static AdConfig getConfig() {
        return AdInitializer.instance.getAdConfig().openAdGroup;
    }

    public static boolean isEnabled() {
        return getConfig().enabled;
    }

    /** Loads the listener's unit, or the given unit id when not null. */
    public void load(Context context, OpenAdListener listener, String unitId) {
        listener.unit.setStatus(3);
        listener.unit.loadTime = System.currentTimeMillis();
        // The listener both receives the result and supplies the default unit id.
        AppOpenAd.load(context, unitId != null ? unitId : listener.unit.id, new AdRequest.Builder().build(), listener);
    }

    /** Shows the loaded ad once and runs onClosed when it closes; false when no ad or activity is there. */
    public boolean show(Activity activity, Runnable onClosed) {
        AppOpenAd shown = ad;
        if (shown == null || activity == null) {
            return false;
        }
        // Cleared before showing, so the same ad is never shown twice. This class does not start
        // the next load.
        ad = null;
        shown.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                onClosed.run();
            }
        });
        shown.show(activity);
        return true;
    }
}
