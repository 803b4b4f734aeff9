/*
 * Builds an Android dialog that cannot be cancelled. A builder collects the context and the
 * content view, and the dialog's constructor reads both.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** The dialog asking for a rating; its builder holds the content view. Only its buttons close it. */
public class RateDialog extends Dialog {

    public RateDialog(RateDialogBuilder builder) {
        super(builder.context);
        // setView must be called on the builder before the dialog is constructed, because the view
        // is read only here.
        setContentView(builder.view);
        // Back presses and outside taps do nothing, so the dialog stays until code dismisses it.
        setCancelable(false);
    }

    public static class RateDialogBuilder {

        public final Context context;
        public View view;

        public RateDialogBuilder(Context context) {
            this.context = context;
        }

        public RateDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }
    }
}
