/*
 * Holds the ad unit that a banner request is made for.
 */
package ads;

import units.AdUnitKey;

/** A requested banner: its unit. */
public class AdConfig {
    public AdUnitKey unit;
}
