/*
 * Runs when the splash dialog appears: it marks the controller as showing, switches the dialog
 * window to immersive fullscreen with the navigation bar hidden, and cancels pending work.
 */
package splash;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SplashAdController controller;

    public DialogShowListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.controller.showing.set(true);
        util.LogUtil.decode(new byte[]{}, new byte[]{});

        Window window = this.controller.dialog.getWindow();
        // The window can be null, and then only the fullscreen flags are skipped.
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        this.controller.cancelPending();
    }
}
