/*
 * Forwards system window insets to a WindowInsets.Builder, a setter that exists from API 29.
 */
package app.lifecycle;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatSystemWindowInsets {
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
