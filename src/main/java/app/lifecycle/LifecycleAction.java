/*
 * Subclasses supply only execute; every other app-state callback keeps its empty default.
 */
package app.lifecycle;

/** An AppStateListener that runs its action when the app goes to the background. */
public abstract class LifecycleAction implements AppStateListener {

    public abstract void execute();

    @Override
    public void onBackground() {
        execute();
    }
}
