// Stands in for the skin library's image view.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;


/** An image view whose image and background follow the loaded skin. */
public class SkinCompatImageView extends AppCompatImageView implements SkinCompatSupportable {
    /**
     * Unlike the skin-support view, this stub does not override setImageResource or
     * setBackgroundResource, so ids set from code are not kept.
     */
    public final SkinViewHelper skinHelper;

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinViewHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    /** Sets the image and background from the loaded skin. */
    public void refreshDrawable() {
        skinHelper.applySkin();
    }

    @Override
    public void applySkin() {
        refreshDrawable();
    }
}
