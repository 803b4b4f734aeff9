// Stands in for the skin library's view helper.
package skin.support.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import skin.support.content.res.SkinCompatVectorResources;
import skin.SkinManager;

/** Keeps a view's background, image and text colour ids and sets them from the loaded skin. */
public class SkinViewHelper {
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.background, android.R.attr.src};

    public final View view;
    public int textColorResId;
    public int backgroundResId;
    public int srcResId;

    public SkinViewHelper(View view) {
        this.view = view;
    }

    /** Reads the ids from the layout (and its style) and, with a skin loaded, applies it. */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        textColorResId = SkinCompatHelper.checkResourceId(a.getResourceId(0, 0));
        backgroundResId = SkinCompatHelper.checkResourceId(a.getResourceId(1, 0));
        srcResId = SkinCompatHelper.checkResourceId(a.getResourceId(2, 0));
        a.recycle();
        if (SkinManager.INSTANCE.skinResources != null) {
            applySkin();
        }
    }

    public void onSetBackgroundResource(int resId) {
        backgroundResId = SkinCompatHelper.checkResourceId(resId);
        applySkin();
    }

    /** Sets the kept resources from the loaded skin, the app's own where it has none. */
    public void applySkin() {
        if (backgroundResId != 0) {
            view.setBackground(SkinCompatVectorResources.getDrawableCompat(view.getContext(), backgroundResId));
        }
        if (srcResId != 0) {
            ((ImageView) view).setImageDrawable(SkinCompatVectorResources.getDrawableCompat(view.getContext(), srcResId));
        }
        if (textColorResId != 0) {
            ((TextView) view).setTextColor(SkinManager.INSTANCE.getColorStateList(view.getContext(), textColorResId));
        }
    }
}
