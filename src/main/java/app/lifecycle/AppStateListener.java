/*
 * Every callback does nothing by default, so implementers such as LifecycleAction override only
 * the events they need.
 */
package app.lifecycle;

/** Told when the app as a whole is created, started, resumed, paused, stopped and left. */
public interface AppStateListener {
    default void onCreated() {
    }

    default void onStarted() {
    }

    default void onResumed() {
    }

    default void onPaused() {
    }

    default void onForeground() {
    }

    default void onBackground() {
    }
}
