/*
 * A single shared instance whose recycle drops the view's drawing cache and leaves the view
 * otherwise as it is.
 */
package util;

import android.view.View;

/** Frees what a view caches for drawing once an ad is moved onto it or off it. */
public final class ViewRecycler {

    public static final ViewRecycler instance = new ViewRecycler();

    public void recycle(View view) {
        view.destroyDrawingCache();
    }
}
