/*
 * Observes the ad-loaded event for one splash activity. It always records the load, and schedules
 * the leave message on the activity's handler only while the activity is at least resumed.
 */
package splashui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.nordelor.volume.sound.booster.main.ui.activity.SplashActivity;

/** On "EventKeyAdLoaded" the splash may leave: message 201 in 500 ms, held while it is paused. */
public final class AdLoadedObserver implements Observer<Object> {
    public final SplashActivity activity;

    public AdLoadedObserver(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object event) {
        activity.adLoadedFlag = true;
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            activity.handler.sendEmptyMessageDelayed(201, 500L);
        }
    }
}
