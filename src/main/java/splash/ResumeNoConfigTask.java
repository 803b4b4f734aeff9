/*
 * Runnable that, when there is no config, posts a DelayedDismissTask to the controller's handler.
 */
package splash;


/** A resumed activity has no config: queues the finish. */
public final class ResumeNoConfigTask implements Runnable {
    public final LoadCallback callback;

    public ResumeNoConfigTask(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Passing false treats the missing config as not visible.
        callback.controller.handler.post(new DelayedDismissTask(callback, false));
    }
}
