/*
 * Runnable that stores a config on the LoadCallback's controller, then posts a DelayedDismissTask
 * carrying the config's visible flag.
 */
package splash;


/** A resumed activity's config came: keeps it and queues the show (or, when not visible, the finish). */
public final class ResumeConfigTask implements Runnable {
    public final LoadCallback callback;
    public final DialogConfig config;

    public ResumeConfigTask(LoadCallback callback, DialogConfig config) {
        this.callback = callback;
        this.config = config;
    }

    @Override
    public void run() {
        callback.controller.config = config;
        // Posting through the controller's handler defers the next step to a later message instead
        // of running it inline.
        callback.controller.handler.post(new DelayedDismissTask(callback, config.visible));
    }
}
