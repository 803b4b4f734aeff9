package helper;

import android.view.View;

import dialog.RateDialog;

/** Rate dialog's No: closes the dialog. */
public final class RateNoListener implements View.OnClickListener {

    public final RateDialog dialog;

    public RateNoListener(RateDialog dialog, RateCallback callback) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
