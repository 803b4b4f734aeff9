/*
 * Runs after the pause delay. When no activity is resumed, it sets resumeFlag, tells each non-null
 * listener onPaused and sets lastState to 3. It then always calls dispatchForeground and
 * dispatchBackground.
 */
package app.lifecycle;


/** The delayed stop task: 700 ms after the last pause, tells pause, then stop and background. */
public final class DelayedStopTask implements Runnable {
    public final AppLifecycleBase app;

    public DelayedStopTask(AppLifecycleBase app) {
        this.app = app;
    }

    @Override
    public void run() {
        if (app.resumedCount == 0) {
            app.resumeFlag = true;
            for (AppStateListener listener : app.lifecycleListeners) {
                if (listener != null) {
                    listener.onPaused();
                }
            }
            AppLifecycleBase.lastState = 3;
        }
        app.dispatchForeground();
        app.dispatchBackground();
    }
}
