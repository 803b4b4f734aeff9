/*
 * Click handler for the rate dialog's decline button, holding the dialog and the callback it was
 * built with.
 */
package helper;

import android.view.View;

import dialog.RateDialog;

/** Rate dialog's No: closes the dialog and tells the callback. */
public final class RateNoListener implements View.OnClickListener {

    public final RateDialog dialog;
    public final RateCallback callback;

    public RateNoListener(RateDialog dialog, RateCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already gone when the callback runs.
        dialog.dismiss();
        callback.onClosed();
    }
}
