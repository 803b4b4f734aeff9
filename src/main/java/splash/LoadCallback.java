/*
 * Load callback created when an activity resumes. While no dialog is showing, it passes a loaded
 * config to the dispatcher's execute call as a resume task, or enqueues a resume no-config task
 * when the config is missing.
 */
package splash;

import interstitial.InterstitialCallback;

public final class LoadCallback extends InterstitialCallback {
    public final SplashAdController controller;

    public LoadCallback(SplashAdController controller) {
        super(5);
        this.controller = controller;
    }

    @Override
    public void onConfigLoaded(DialogConfig dialogConfig) {
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().execute(new ResumeConfigTask(this, dialogConfig));
    }

    @Override
    public void onConfigMissing() {
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().enqueue(new ResumeNoConfigTask(this));
    }
}
