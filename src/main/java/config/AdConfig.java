/*
 * Wraps the unit id in a new AdUnitKey; enabled stays mutable so the placement can be switched
 * later.
 */
package config;

import units.AdUnitKey;

/** One configured ad placement: its unit and whether it is switched on. */
public class AdConfig {
    public final AdUnitKey unit;
    public boolean enabled;

    public AdConfig(String unitId, boolean enabled) {
        this.unit = new AdUnitKey(unitId);
        this.enabled = enabled;
    }
}
