/*
 * Forwards stable insets to a WindowInsets.Builder, a setter that exists from API 29.
 */
package app.lifecycle;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class CompatStableInsets {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
