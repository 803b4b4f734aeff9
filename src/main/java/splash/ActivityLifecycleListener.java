/*
 * Reacts to activity lifecycle events for the splash controller; only resume does any work. On
 * each resume it records the activity weakly and, when no dialog is showing, obtains a dialog
 * config. A cached config is delivered at once, a missing lifecycle base or config provider
 * reports the config as missing, and otherwise a config request is registered with the lifecycle
 * base, carrying the holder's label or a default string.
 */
package splash;

import app.lifecycle.ActivityCallbacks;
import app.lifecycle.AppLifecycleBase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import util.LogUtil;

public final class ActivityLifecycleListener implements ActivityCallbacks {
    public final SplashAdController controller;

    public ActivityLifecycleListener(SplashAdController controller) {
        this.controller = controller;
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityStarted(Activity activity) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityStopped(Activity activity) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityDestroyed(Activity activity) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityPaused(Activity activity) {
    }

    @Override // app.lifecycle.ActivityCallbacks
    public void onActivityResumed(@NonNull Activity activity) {
        // A weak reference lets the controller reach the current activity later without keeping a
        // destroyed activity alive.
        this.controller.activityRef = new WeakReference<>(activity);
        if (!this.controller.showing.get()) {
            SplashHolder splashHolder = this.controller.holder;
            if (splashHolder != null) {
                SplashHolder.Defaults defaults = splashHolder.params;
                defaults.getClass();
            }
            ConfigStore store = ConfigStore.getInstance();
            AppLifecycleBase appLifecycleBase = AppLifecycleBase.instance;
            // The holder's label is used when the holder exists and the label is non-empty;
            // otherwise the fallback from LogUtil.decode is passed to the request.
            String lastReason = (splashHolder != null && !TextUtils.isEmpty(splashHolder.params.label)) ? this.controller.holder.params.label : LogUtil.decode(new byte[]{}, new byte[]{});
            LoadCallback loadCallback = new LoadCallback(this.controller);
            DialogConfig dialogConfig = store.cachedConfig;
            if (dialogConfig != null) {
                loadCallback.onConfigLoaded(dialogConfig);
            } else {
                // Both missing-source cases take the same missing-config path, so the callback
                // alone decides what happens without a config.
                if (appLifecycleBase == null) {
                    loadCallback.onConfigMissing();
                } else if (config.ConfigProvider.get() == null) {
                    loadCallback.onConfigMissing();
                } else {
                    appLifecycleBase.addListener(new ConfigRequest(store, lastReason, loadCallback));
                }
            }
        }
    }
}
