/*
 * Load callback bound to the splash activity. It keeps a strong and a weak reference to the
 * activity. Unless the controller is already showing a dialog, it hands a loaded config to the
 * dispatcher's execute call as a splash task, or enqueues a no-config task when the config is
 * missing.
 */
package splash;

import android.app.Activity;

import com.nordelor.volume.sound.booster.main.ui.activity.SplashActivity;

import java.lang.ref.WeakReference;

import interstitial.InterstitialCallback;

import util.LogUtil;

public final class ActivityLoadCallback extends InterstitialCallback {
    public final SplashAdController controller;
    public final Activity activity;
    public final WeakReference<Activity> activityRef;

    public ActivityLoadCallback(SplashAdController controller, SplashActivity SplashActivity) {
        // Passes 5 to the base callback, the same value LoadCallback uses.
        super(5);
        this.controller = controller;
        this.activity = SplashActivity;
        this.activityRef = new WeakReference<>(SplashActivity);
    }

    @Override
    public void onConfigLoaded(DialogConfig dialogConfig) {
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().execute(new SplashConfigTask(this, dialogConfig));
    }

    @Override
    public void onConfigMissing() {
        SplashAdController current = SplashAdController.instance;
        LogUtil.decode(new byte[]{}, new byte[]{});
        if (this.controller.showing.get()) {
            return;
        }
        dispatch.Dispatcher.getInstance().enqueue(new SplashNoConfigTask(this));
    }
}
