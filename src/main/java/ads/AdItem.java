/*
 * The base type for an ad place; BaseAdSlot adds the container it shows in.
 */
package ads;

import units.AdUnitKey;

/** An ad place: its unit and the placement name its events are tracked under. */
public class AdItem {
    public AdUnitKey unit;
    public String placement;
}
