/*
 * A final slot type that adds nothing to BaseAdSlot.
 */
package ads;

import ads.BaseAdSlot;

public final class AdSlot extends BaseAdSlot {

}
