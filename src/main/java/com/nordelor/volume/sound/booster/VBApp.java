/*
 * Runs the base start-up first, then starts SkinManager with this application.
 */
package com.nordelor.volume.sound.booster;

import android.app.Activity;

import app.lifecycle.AppLifecycleBase;

import skin.SkinManager;

import java.util.ArrayList;
import java.util.List;

/** The application: AppLifecycleBase's start, and the list of the app's live activities. */
public class VBApp extends AppLifecycleBase {

    /**
     * A static list ordered oldest to newest, since getTopActivity reads its last element; it is
     * not synchronized.
     */
    public static final List<Activity> activities = new ArrayList<>();

    /** After the base start, sets up the skin manager, which applies the skin loaded last. */
    @Override
    public void onCreate() {
        super.onCreate();
        SkinManager.INSTANCE.init(this);
    }

    /** The newest activity still alive, or null when none is. */
    public static Activity getTopActivity() {
        // Example: with two entries, the one at index 1 is returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
