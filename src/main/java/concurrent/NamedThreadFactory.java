/*
 * The builder's fields are copied once into the factory. Each newThread wraps the runnable in a
 * plain Thread and applies only the settings that are non-null.
 */
package concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Makes threads named by a String.format pattern of a running count, daemon when asked. */
public final class NamedThreadFactory implements ThreadFactory {

    public final String namingPattern;
    public final Boolean daemon;
    public final AtomicLong count = new AtomicLong();

    public NamedThreadFactory(Builder builder) {
        namingPattern = builder.namingPattern;
        daemon = builder.daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        if (namingPattern != null) {
            // The count rises only for named threads: the pattern "io-%d" gives io-1, then io-2.
            thread.setName(String.format(namingPattern, count.incrementAndGet()));
        }
        if (daemon != null) {
            // With daemon null, the thread keeps its creator's daemon status.
            thread.setDaemon(daemon);
        }
        return thread;
    }

    /** The factory's settings; null leaves the thread's default. */
    public static class Builder {
        public String namingPattern;
        public Boolean daemon;
    }
}
