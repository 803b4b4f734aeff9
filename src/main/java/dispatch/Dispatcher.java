/*
 * Singleton that sends work to the main thread through one Handler bound to the main Looper.
 * execute runs the task inline when the caller is already on that thread; enqueue always defers
 * it.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

/** Runs the promotion dialog's steps on the main thread. */
public final class Dispatcher {
    private static final Dispatcher instance = new Dispatcher();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static Dispatcher getInstance() {
        return instance;
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public void execute(Runnable task) {
        // Comparing the current Looper with the main one tells whether the caller is already on
        // the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** Posts the task to the end of the main thread's queue. */
    public void enqueue(Runnable task) {
        // The task is posted even when called from the main thread, so it runs only after the
        // current message has finished.
        handler.post(task);
    }
}
