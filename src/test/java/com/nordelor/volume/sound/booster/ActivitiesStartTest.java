/*
 * Checks that the test application is VBApp, and that each of the five activities in the manifest
 * builds through setup and lays out a window of nonzero width.
 */
package com.nordelor.volume.sound.booster;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesStartTest {

    @Test
    public void everyManifestActivityStartsUnderVBApp() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof VBApp);
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 1).activities;
        assertTrue(activities.length == 5);
        for (ActivityInfo info : activities) {
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            // The activity's class name is the failure message, so a failing screen is named.
            assertTrue(info.name, activity.getWindow().getDecorView().getWidth() > 0);
        }
    }
}
