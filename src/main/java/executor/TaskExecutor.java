/*
 * Singleton Executor backed by one single-thread ExecutorService. Tasks run in the order they are
 * submitted and never at the same time as each other.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the app's background tasks, one after another on one thread. */
public final class TaskExecutor implements Executor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    /**
     * One worker thread serves every task, so a long-running task delays all tasks queued after
     * it.
     */
    private final ExecutorService service = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    @Override
    public void execute(Runnable task) {
        service.execute(task);
    }
}
