/*
 * Runnable that shows the splash dialog on the load callback's activity when forced, the activity
 * is still alive and no dialog is already showing. Otherwise it cancels pending work, notifies the
 * finish listener and clears it, and marks nothing as showing.
 */
package splash;


import util.LogUtil;

public final class DelayedShowTask implements Runnable {
    public final ActivityLoadCallback holder;
    public final boolean forced;

    public DelayedShowTask(ActivityLoadCallback loadCallback, boolean forced) {
        this.holder = loadCallback;
        this.forced = forced;
    }

    @Override
    public void run() {
        SplashAdController controller = this.holder.controller;
        // If the weak reference was cleared, the task falls through to the finishing path even
        // when forced.
        if (this.forced && this.holder.activityRef.get() != null) {
            SplashAdController current = SplashAdController.instance;

            LogUtil.decode(new byte[]{}, new byte[]{});
            if (!controller.showing.get()) {
                SplashHolder splashHolder = controller.holder;
                if (splashHolder != null) {
                    SplashHolder.Defaults defaults = splashHolder.params;
                    defaults.getClass();
                }
                controller.show(this.holder.activityRef.get());
            }
            return;
        }
        controller.cancelPending();
        DialogFinishListener listener = controller.finishListener;
        if (listener != null) {
            listener.onFinished();
        }
        controller.finishListener = null;
        controller.showing.set(false);
    }
}
