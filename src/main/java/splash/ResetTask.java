package splash;

import app.lifecycle.LifecycleAction;

public final class ResetTask extends LifecycleAction {
    public final DialogController controller;

    public ResetTask(DialogController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() {
        DialogController controller = this.controller;
        controller.showing.set(false);
        this.controller.lastResult = null;
        this.controller.lastRequest = null;
        this.controller.showCount = 0;
    }
}
