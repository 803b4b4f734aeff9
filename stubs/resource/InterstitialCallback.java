// Stands in for the skin library's resource id check.
package resource;

/** Resource ids a skin can replace. */
public final class InterstitialCallback {

    /** The id when it belongs to the app's own package (0x7f), the only ones a skin replaces; else 0. */
    public static int resolveResId(int resId) {
        return resId >>> 24 == 0x7f ? resId : 0;
    }
}
