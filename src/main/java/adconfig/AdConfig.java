/*
 * Holds one shared entry-ad placement and turns an AdConfigHolder into an EntryAdRequest, which
 * AdFlowController loads with a fresh AdCallbackImpl. getInstance and getConfig return the same
 * instance.
 */
package adconfig;

import android.app.Activity;

import adflow.AdFlowController;
import adflow.EntryAdRequest;
import units.AdUnitKey;

/** The entry ad's placement: its platform (1 or 2), its unit and whether it shows on load. */
public final class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public int platform = 1;
    public AdUnitKey adUnit = new AdUnitKey("ca-app-pub-3940256099942544/1033173712");
    public boolean enabled = true;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public static AdConfig getConfig() {
        return INSTANCE;
    }

    /** Loads the holder's entry ad, shown on load when the holder is enabled. */
    public static void load(Activity activity, AdConfigHolder holder) {
        // A holder without a unit makes no request at all.
        if (holder.adUnit == null) {
            return;
        }
        EntryAdRequest request = new EntryAdRequest(holder.adUnit, holder.unitName, holder.dialog, holder.timeout, holder.retryCount, holder.enabled);
        // The constructor leaves autoShow false, so without this line the ad would load but never
        // show.
        request.autoShow = holder.enabled;
        AdFlowController.instance.load(activity, request, new AdCallbackImpl());
    }
}
