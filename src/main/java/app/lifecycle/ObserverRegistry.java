/*
 * A static field, null until the app stores its observer.
 */
package app.lifecycle;

/** Holds the one ActivityObserver the app registers at start. */
public final class ObserverRegistry {
    public static ActivityObserver instance;
}
