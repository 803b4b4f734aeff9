/*
 * Runnable that either shows the splash dialog or ends the splash flow. When the controller still
 * holds a live activity and dismissal is allowed, it shows the dialog on that activity and
 * increments the show count, unless a dialog is already showing. Otherwise it cancels pending
 * work, notifies and clears the finish listener, and resets the showing flag.
 */
package splash;


import java.lang.ref.Reference;
import java.util.concurrent.atomic.AtomicBoolean;

import util.LogUtil;

public final class DelayedDismissTask implements Runnable {
    public final LoadCallback loadCallback;
    public final boolean allowDismiss;

    public DelayedDismissTask(LoadCallback loadCallback, boolean allowDismiss) {
        this.loadCallback = loadCallback;
        this.allowDismiss = allowDismiss;
    }

    @Override
    public void run() {
        SplashAdController controller = this.loadCallback.controller;
        Reference reference = controller.activityRef;
        boolean hasActivity = false;
        // A null reference and a cleared reference both count as no activity, which sends the task
        // to the finishing branch.
        if (reference != null && reference.get() != null) {
            hasActivity = true;
        }

        AtomicBoolean atomicBoolean = controller.showing;

        if (hasActivity && this.allowDismiss) {
            LogUtil.decode(new byte[]{}, new byte[]{});
            controller.showing.get();
            if (!atomicBoolean.get()) {
                SplashHolder splashHolder = controller.holder;
                if (splashHolder != null) {
                    SplashHolder.Defaults defaults = splashHolder.params;
                    defaults.getClass();
                }
                controller.show(controller.activityRef.get());
                controller.showCount++;
                return;
            }
            return;
        }
        LogUtil.decode(new byte[]{}, new byte[]{});

        controller.cancelPending();
        DialogFinishListener listener = controller.finishListener;
        if (listener != null) {
            listener.onFinished();
        }
        controller.finishListener = null;
        atomicBoolean.set(false);
    }
}
