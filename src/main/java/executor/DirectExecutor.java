/*
 * Enum singleton Executor that runs each command synchronously on the calling thread, with no
 * queue.
 */
package executor;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (the remote config's continuations). */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        // Any exception thrown by the command reaches the caller directly.
        command.run();
    }
}
