// Stands in for the skin library's resource id check.
package skin.support.widget;

/** Resource ids a skin can replace. */
public final class SkinCompatHelper {

    /** The id when it belongs to the app's own package (0x7f), the only ones a skin replaces; else 0. */
    public static int checkResourceId(int resId) {
        return resId >>> 24 == 0x7f ? resId : 0;
    }
}
