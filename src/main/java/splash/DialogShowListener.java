package splash;

import android.content.DialogInterface;
import android.view.Window;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final DialogController controller;

    public DialogShowListener(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        DialogController controller = this.controller;
        controller.showing.set(true);
        util.LogUtil.decode(new byte[]{}, new byte[]{});

        DialogController controller2 = this.controller;
        Window window = controller2.dialog.getWindow();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(2054);
        }
        this.controller.cancelPending();
    }
}
