/*
 * Applies one boost percent to the service. The percent is converted to a gain through the
 * service's binder, the notification text is built from the same percent, and the service is
 * promoted to the foreground.
 */
package task;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.os.Build;

import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;

import helper.NotificationHelper;

/** Sets the service's gain for a boost percent (100% = 8000 mB) and posts its foreground notification. */
public final class BoostApplyTask implements Runnable {

    public final BoostVolumeService service;
    public final int percent;

    public BoostApplyTask(BoostVolumeService service, int percent) {
        this.service = service;
        this.percent = percent;
    }

    @Override
    public void run() {
        // 80 mB per percent: 40% gives 3200 and 100% gives 8000.
        service.volumeBinder.setBoost(percent * 80);
        Notification notification = NotificationHelper.create(service, service.getString(R.string.app_name), "Boost: " + percent + "%");
        // From API level UPSIDE_DOWN_CAKE on, startForeground takes the foreground service type;
        // older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(NotificationHelper.ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            service.startForeground(NotificationHelper.ID, notification);
        }
    }
}
