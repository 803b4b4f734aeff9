/*
 * Handles the dialog's cancel button: it cancels the controller's pending work, then dismisses the
 * dialog for the stored activity unless the controller reports that it should stay open.
 */
package splash;

import android.app.Activity;
import android.content.DialogInterface;

import util.LogUtil;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final SplashAdController controller;
    public final Activity activity;

    public CancelClickListener(SplashAdController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.controller.getClass();
        LogUtil.decode(new byte[]{}, new byte[]{});
        this.controller.cancelPending();
        if (!this.controller.shouldStayOpen()) {
            this.controller.dismiss(this.activity);
        }
    }
}
