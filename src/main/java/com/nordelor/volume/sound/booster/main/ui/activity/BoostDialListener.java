/*
 * Turns boost-dial gestures into activity state and service calls, working entirely through fields
 * of the shared MainActivity. While the dial is dragged, it copies the inner dial's angle onto the
 * outer ring, converts the angle to a percent, refreshes the preset selection and the lightning
 * level, and vibrates briefly. On release, it saves the angle, recomputes boost and volume ratio
 * from storage, and starts the boost service. sendBoostDegree sends the current angle as a 0..8000
 * value to the remote service, but only while that service reference is set.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.os.RemoteException;

import com.nordelor.volume.sound.booster.main.ui.view.LightningView;
import com.nordelor.volume.sound.booster.main.ui.view.SkinInnnerCircleView;

import util.VolumeMath;
import analytics.EventTracker;
import util.PrefsStore;
import aidl.RemoteBoostService;

import java.util.Objects;

public final class BoostDialListener implements SkinInnnerCircleView.DegreeChangeListener {

    public final MainActivity activity;

    public BoostDialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialDragged(float dialDegree) {
        // The outer ring takes its angle from mInBoost itself, while the percent below comes from
        // the angle passed in by the callback.
        float degree = this.activity.mInBoost.getDegree();
        this.activity.mOcbFgBoost.setDegree(degree);
        MainActivity activity = this.activity;
        activity.boostDegree = VolumeMath.degreeToPercent(dialDegree);
        activity.updatePresetSelection(activity.boostDegree, activity.volumeRatio);
        LightningView ledCenter = activity.mLedCenter;
        // The percent is scaled to the 0..1 fraction LightningView expects, so 50 becomes 0.5 and
        // the bolt fills half the view's height.
        ledCenter.levelNum = activity.boostDegree / 100.0f;
        ledCenter.postInvalidate();
        try {
            if (this.activity.vibrator != null) {
                this.activity.vibrator.vibrate(15L);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            Objects.toString(e.getCause());
        }
    }

    @Override
    public final void onDialReleased() {
        MainActivity activity = this.activity;
        PrefsStore.put(activity.appContext, "boost_degree", activity.mInBoost.getDegree());
        // The value just written is read back, so boostDegree always matches what is stored.
        activity.boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(activity.appContext));
        // The float cast comes before the division, so 7 of 15 gives about 0.47 rather than
        // integer 0.
        activity.volumeRatio = (float) activity.volumeHelper.getCurrentVolume() / activity.volumeHelper.getMaxVolume();
        activity.updatePresetSelection(activity.boostDegree, activity.volumeRatio);
        this.activity.startBoostService();
        EventTracker.logEvent(this.activity.appContext, "move_which", "boost");
    }

    @Override
    public final void sendBoostDegree() {
        // Maps the dial angle (starting at 45 degrees, 270 degrees of travel) onto 0..8000.
        MainActivity activity = this.activity;
        // Example: an angle of 180 gives 135 * 8000 / 270 = 4000, an angle of 315 gives 8000, and
        // 45 gives 0. Fractions are truncated by the int cast.
        int volumePercent = activity.volumePercent = (int) ((activity.mInBoost.getDegree() - 45.0f) * 8000.0f / 270.0f);
        RemoteBoostService remoteService = MainActivity.remoteService;
        // The service reference is static and null while unbound; the value is then kept in
        // volumePercent and not sent.
        if (remoteService != null) {
            try {
                remoteService.setBoost(volumePercent);
            } catch (RemoteException e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }
}
