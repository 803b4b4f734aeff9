package splash;

import android.content.DialogInterface;
import android.view.Window;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final SplashAdController controller;

    public DialogShowListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        SplashAdController controller = this.controller;
        controller.showing.set(true);
        util.LogUtil.decode(new byte[]{}, new byte[]{});

        SplashAdController controller2 = this.controller;
        Window window = controller2.dialog.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(2054);
        }
        this.controller.cancelPending();
    }
}
