/*
 * Registered for activity lifecycle callbacks, it reacts only to create and resume. Both pass the
 * activity to startSplash, which fires for SplashStarter activities not seen before.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.SplashStarter;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Starts the splash flow once for each SplashStarter activity when it is created or resumed. */
public final class ActivityObserver implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let finished activities be collected, so the set keeps no activity alive.
     */
    public final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<>());

    private void startSplash(Activity activity) {
        // add returns false for an activity already present, so a create followed by a resume
        // starts the splash once.
        if (activity instanceof SplashStarter && started.add(activity)) {
            ((SplashStarter) activity).startSplash();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        startSplash(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        startSplash(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
