/*
 * Stores the arrived dialog config on the callback's controller, then posts the delayed show with
 * the config's visible flag. A hidden config therefore takes the same path as no config.
 */
package splash;


/** The splash's config came: keeps it and queues the show (or, when not visible, the finish). */
public final class SplashConfigTask implements Runnable {
    public final ActivityLoadCallback callback;
    public final DialogConfig config;

    public SplashConfigTask(ActivityLoadCallback callback, DialogConfig config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void run() {
        callback.controller.config = config;
        callback.controller.handler.post(new DelayedShowTask(callback, config.visible));
    }
}
