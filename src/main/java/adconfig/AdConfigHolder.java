/*
 * Carries the entry ad's settings into AdConfig.load; unitName is copied from the unit's id, or is
 * null when there is no unit.
 */
package adconfig;

import android.app.Dialog;

import units.AdUnitKey;

/** The entry ad's request settings. */
public class AdConfigHolder {
    public final AdUnitKey adUnit;
    public final boolean enabled;
    public final String unitName;
    public Dialog dialog;
    /**
     * Milliseconds, checked against the load's elapsed time.
     */
    public long timeout = 8000L;
    public int retryCount = 1;

    public AdConfigHolder(AdUnitKey adUnit, boolean enabled) {
        this.adUnit = adUnit;
        this.enabled = enabled;
        this.unitName = adUnit == null ? null : adUnit.id;
    }
}
