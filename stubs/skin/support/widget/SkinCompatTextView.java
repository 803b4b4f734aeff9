// Stands in for the skin library's text view.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


/** A text view whose text colour and background follow the loaded skin. */
public class SkinCompatTextView extends AppCompatTextView implements SkinCompatSupportable {
    /**
     * Unlike the skin-support view, this stub does not override setBackgroundResource, so ids set
     * from code are not kept.
     */
    public final SkinViewHelper skinHelper;

    public SkinCompatTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SkinCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinViewHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
        skinHelper.applySkin();
    }
}
