/*
 * Lifecycle action that returns the controller to its starting state: not showing, no stored
 * result or request, and a show count of zero.
 */
package splash;

import app.lifecycle.LifecycleAction;

public final class ResetTask extends LifecycleAction {
    public final SplashAdController controller;

    public ResetTask(SplashAdController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() {
        this.controller.showing.set(false);
        this.controller.lastResult = null;
        this.controller.lastRequest = null;
        this.controller.showCount = 0;
    }
}
