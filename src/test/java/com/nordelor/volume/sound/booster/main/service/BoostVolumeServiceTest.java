/*
 * Tests BoostVolumeService under Robolectric through its binder and start commands. It checks the
 * gain on the service's loudness enhancer, the foreground notification with id 23555, and what
 * removing the task stores and ends.
 */
package com.nordelor.volume.sound.booster.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Process;

import com.nordelor.volume.sound.booster.VBApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import aidl.RemoteBoostService;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class BoostVolumeServiceTest {
    ServiceController<BoostVolumeService> controller;
    BoostVolumeService service;
    RemoteBoostService binder;

    @Before
    public void bind() {
        // No tracked activities, so no activity is on top unless a test adds one.
        VBApp.activities.clear();
        // The start intent carries 40 percent; the service is only created here, and each test
        // sends its own start command.
        controller = Robolectric.buildService(BoostVolumeService.class,
                new Intent().putExtra("notification_volume_percent", 40)).create();
        service = controller.get();
        binder = (RemoteBoostService) service.onBind(new Intent());
    }

    Notification posted() {
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(23555);
    }

    @Test
    public void binderSetsTheGainAndStopLeavesTheForeground() throws Exception {
        binder.setBoost(1234);
        assertEquals(1234, service.loudnessEnhancer.getTargetGain(), 0);
        assertTrue(service.loudnessEnhancer.getEnabled());
        // With no activity on top, the start posts the 40% notification but leaves the gain at
        // what the binder set.
        controller.startCommand(0, 1);
        assertEquals(23555, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Boost: 40%", posted().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1234, service.loudnessEnhancer.getTargetGain(), 0);
        // stopBoost ends the foreground state and removes the notification.
        binder.stopBoost();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(posted());
    }

    @Test
    public void startWithAnActivityOnTopAppliesThePercent() {
        VBApp.activities.add(Robolectric.buildActivity(Activity.class).setup().get());
        controller.startCommand(0, 1);
        // 40 percent at 80 mB each gives 3200.
        assertEquals(40 * 80, service.loudnessEnhancer.getTargetGain(), 0);
        assertEquals("Boost: 40%", posted().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void taskRemovalStoresNoBoostAndEndsTheProcess() {
        // 200 degrees is a stored boost of about 57 percent, from (200-45)*100/270.
        PrefsStore.put(service, "boost_degree", 200f);
        controller.startCommand(0, 1);
        // Removing the task resets the dial to 45, the no-boost angle, clears the notification and
        // kills the process; ShadowProcess only records the kill.
        service.onTaskRemoved(new Intent());
        assertEquals(45, PrefsStore.getBoostDegree(service), 0);
        assertNull(posted());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
