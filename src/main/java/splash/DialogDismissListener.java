/*
 * Runs when the splash dialog is dismissed: it clears the showing flag, cancels pending work and
 * notifies the finish listener, then clears it so a later dismissal cannot notify the same
 * listener twice.
 */
package splash;

import android.content.DialogInterface;


import util.LogUtil;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final SplashAdController controller;

    public DialogDismissListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.controller.showing.set(false);
        LogUtil.decode(new byte[]{}, new byte[]{});
        this.controller.cancelPending();

        DialogFinishListener listener = this.controller.finishListener;
        if (listener != null) {
            listener.onFinished();
        }
        this.controller.finishListener = null;
    }
}
