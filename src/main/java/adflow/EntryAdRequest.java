/*
 * Data for one request, built by AdConfig.load and read by AdFlowController.
 */
package adflow;

import android.app.Dialog;

import units.AdUnitKey;

/** One entry ad request: shown on load when autoShow and loaded within timeout, retried retryCount times. */
public class EntryAdRequest {
    public final AdUnitKey adUnit;
    public final String unitName;
    public final Dialog dialog;
    public final long timeout;
    /**
     * Not final, because AdFlowController counts it down on each failed load.
     */
    public int retryCount;
    public final boolean enabled;
    /**
     * The constructor does not set this, so it stays false until the caller sets it;
     * AdFlowController reads this flag, not enabled.
     */
    public boolean autoShow;

    public EntryAdRequest(AdUnitKey adUnit, String unitName, Dialog dialog, long timeout, int retryCount, boolean enabled) {
        this.adUnit = adUnit;
        this.unitName = unitName;
        this.dialog = dialog;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.enabled = enabled;
    }
}
