/*
 * Scales dp by the display density and rounds: at density 2.75, 10 dp is 27.5 and becomes 28 px.
 */
package utils;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class DensityUtil {

    /** dp in pixels, rounded to the nearest. */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
