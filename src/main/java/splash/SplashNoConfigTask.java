/*
 * Posts the same delayed task a hidden config would, with visible false, on the controller's
 * handler; nothing is stored on the controller.
 */
package splash;


/** The splash has no config: queues the finish, so the splash goes on. */
public final class SplashNoConfigTask implements Runnable {
    public final ActivityLoadCallback callback;

    public SplashNoConfigTask(ActivityLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.controller.handler.post(new DelayedShowTask(callback, false));
    }
}
