/*
 * Adds a container view to AdItem; the field stays null until it is set.
 */
package ads;

import android.view.ViewGroup;

/** An ad item shown in a container view (none until one is set). */
public class BaseAdSlot extends AdItem {
    public ViewGroup container;

    public ViewGroup getContainer() {
        return container;
    }
}
