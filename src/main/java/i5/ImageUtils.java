package i5;

import android.content.Context;

import utils.DensityUtil;

/** Image sizing helpers. */
public final class ImageUtils {

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
