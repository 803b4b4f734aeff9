/*
 * Detaches a view from its parent; a view with no ViewGroup parent is left as it is.
 */
package adutil;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewUtil {
    /** Takes the view out of its parent. */
    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
