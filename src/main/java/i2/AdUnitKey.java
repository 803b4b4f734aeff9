package i2;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread (the remote config's continuations). */
public enum AdUnitKey implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
