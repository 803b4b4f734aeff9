// Stands in for the skin library's drawable lookup.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import skin.SkinManager;

/** Drawables by the loaded skin. */
public final class SkinCompatVectorResources {

    /** The loaded skin's drawable of the id's type and name, else the app's own. */
    public static Drawable getDrawableCompat(Context context, int resId) {
        SkinManager skin = SkinManager.INSTANCE;
        int skinId = skin.skinId(resId);
        return skinId != 0 ? skin.skinResources.getDrawable(skinId, null) : AppCompatResources.getDrawable(context, resId);
    }
}
