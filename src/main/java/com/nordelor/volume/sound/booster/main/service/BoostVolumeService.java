/*
 * Bound and started service that raises output loudness through a LoudnessEnhancer on audio
 * session 0. Clients bind to get volumeBinder and call setBoost or stopBoost, and a partial wake
 * lock is held while a client is bound. Each start command carries a boost percent. When an
 * activity is on top, the percent goes to a BoostApplyTask through PresetAdHelper; otherwise it is
 * shown in a foreground notification. Removing the task resets the stored boost_degree and kills
 * the process.
 */
package com.nordelor.volume.sound.booster.main.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;

import com.nordelor.volume.sound.booster.VBApp;
import com.nordelor.volume.sound.booster.lite.R;

import util.PrefsStore;

import java.util.Objects;

import aidl.RemoteBoostService;

import helper.NotificationHelper;
import helper.PresetAdHelper;

import task.BoostApplyTask;

public class BoostVolumeService extends Service {
    /**
     * volatile because onCreate creates it and setBoost may create it again. It stays null if
     * construction failed in onCreate.
     */
    public volatile LoudnessEnhancer loudnessEnhancer;
    public AudioManager audioManager;

    public final RemoteBoostService.BoostBinder volumeBinder = new RemoteBoostService.BoostBinder() {
        @Override
        public final void stopBoost() {
            // Leaves foreground state and cancels the notification by NotificationHelper.ID, the
            // same id onStartCommand posts under.
            stopForeground(true);
            NotificationManager systemService = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            systemService.cancel(NotificationHelper.ID);
        }

        @Override
        public final void setBoost(int boost) {
            try {
                // Builds the effect lazily when onCreate could not, and re-enables it in case it
                // was switched off.
                if (loudnessEnhancer == null) {
                    loudnessEnhancer = new LoudnessEnhancer(0);
                }
                if (!loudnessEnhancer.getEnabled()) {
                    loudnessEnhancer.setEnabled(true);
                }
                // Target gain is in millibels, so a boost of 1000 adds 10 dB.
                loudnessEnhancer.setTargetGain(boost);
            } catch (RuntimeException e) {
                e.printStackTrace();
                e.getMessage();
                Throwable cause = e.getCause();
                Objects.toString(cause);
            }
        }
    };

    public PowerManager.WakeLock wakeLock;

    @Override
    public final IBinder onBind(Intent intent) {
        PowerManager systemService = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off while a client is bound;
        // onUnbind releases it.
        wakeLock = systemService.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "extra:BoostVolumeService");
        if (!wakeLock.isHeld()) {
            wakeLock.acquire();
        }
        return volumeBinder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        try {
            loudnessEnhancer = new LoudnessEnhancer(0);
            loudnessEnhancer.setEnabled(true);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The global effect would otherwise stay on the output mix after the service is gone.
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int intExtra;
        if (intent != null) {
            // A start intent without the extra yields 1, and a null intent yields 0.
            intExtra = intent.getIntExtra("notification_volume_percent", 1);
        } else {
            intExtra = 0;
        }
        if (VBApp.getTopActivity() != null) {
            PresetAdHelper.apply(VBApp.getTopActivity(), new BoostApplyTask(this, intExtra));
        } else {
            Notification notifi =
                    NotificationHelper.create(this, getString(R.string.app_name), "Boost: " + intExtra + "%");
            if (notifi != null)
                try {
                    // On Android 14 and later, the special-use foreground type is passed
                    // explicitly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        startForeground(NotificationHelper.ID, notifi, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                    } else {
                        startForeground(NotificationHelper.ID, notifi);
                    }
                } catch (Exception e) {
                }
        }
        // Asks the system to recreate the service after it is killed and redeliver the last start
        // intent, so the boost percent comes back too.
        return START_REDELIVER_INTENT;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        return super.onUnbind(intent);
    }

    @SuppressLint("NewApi")
    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Resets the stored boost_degree to 45 before the process ends, so the next launch starts
        // from that value.
        PrefsStore.put(this, "boost_degree", 45.0F);
        stopForeground(true);
        NotificationManager systemService = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        systemService.cancel(NotificationHelper.ID);
        // Ends the whole app process right after the notification is gone.
        Process.killProcess(Process.myPid());
    }

}
