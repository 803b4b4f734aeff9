/*
 * Click handler for the rate dialog's accept button, built with the activity, the dialog and a
 * callback.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dialog.RateDialog;
import util.PrefsStore;

/** Rate dialog's Yes: records "has_rated", closes the dialog, opens the app's store page and tells the callback. */
public final class RateYesListener implements View.OnClickListener {

    public final Activity activity;
    public final RateDialog dialog;
    public final RateCallback callback;

    public RateYesListener(Activity activity, RateDialog dialog, RateCallback callback) {
        this.activity = activity;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The has_rated flag is written before anything else, so it stays saved even if a later
        // step throws.
        PrefsStore.put(activity, "has_rated", true);
        dialog.dismiss();
        // The URL is built from the running app's own package name, so it always opens that app's
        // listing.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        // The callback runs last, after the store page has been requested.
        callback.onClosed();
    }
}
