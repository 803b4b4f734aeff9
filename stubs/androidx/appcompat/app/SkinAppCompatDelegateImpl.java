// Stands in for the skin library's AppCompat delegate.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import skin.support.widget.SkinViewHelper;
import skin.support.widget.SkinCompatSupportable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An activity's delegate that keeps a SkinViewHelper for each view it inflates, so they take the loaded skin. */
public class SkinAppCompatDelegateImpl extends AppCompatDelegateImpl implements SkinCompatSupportable {
    public static final Map<Activity, SkinAppCompatDelegateImpl> delegates = new HashMap<>();

    public final List<SkinViewHelper> helpers = new ArrayList<>();

    SkinAppCompatDelegateImpl(Activity activity, AppCompatCallback callback) {
        super(activity, callback);
    }

    /** The activity's delegate, made on the first call. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        SkinAppCompatDelegateImpl delegate = delegates.get(activity);
        if (delegate == null) {
            delegate = new SkinAppCompatDelegateImpl(activity, callback);
            delegates.put(activity, delegate);
        }
        return delegate;
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.createView(parent, name, context, attrs);
        if (view == null && name.indexOf('.') < 0) {
            try {
                view = LayoutInflater.from(context).createView(name, "android.widget.", attrs);
            } catch (ClassNotFoundException e) {
                // Not a widget (View, fragment...): the inflater makes it.
            }
        }
        if (view != null) {
            SkinViewHelper helper = new SkinViewHelper(view);
            helper.loadFromAttributes(attrs, 0);
            helpers.add(helper);
        }
        return view;
    }

    @Override
    public void applySkin() {
        for (SkinViewHelper helper : helpers) {
            helper.applySkin();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        delegates.remove(mHost);
    }
}
