/*
 * Forwards dp-to-pixel conversion to DensityUtil, with the same rounding.
 */
package utils;

import android.content.Context;


/** Image sizing helpers. */
public final class ImageUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
