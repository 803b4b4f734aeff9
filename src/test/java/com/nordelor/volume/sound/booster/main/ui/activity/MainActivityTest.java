/*
 * Drives MainActivity under Robolectric against a real BoostVolumeService instance and checks that
 * the dial, seek bar, preset rows, volume keys, rate dialog and skin result keep music volume,
 * enhancer gain, stored preferences and the boost notification in step. Each test first calls
 * open, which stores the dial angle, routes bindService to the created service and sets the volume
 * before the activity starts. Helpers then read back volume, gain, the selected preset and the
 * started service's percent. Dial angles run from 45 (0% boost) over 270 degrees, so percent is
 * (degree − 45) / 2.7 and gain is percent × 80.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.MobileAds;
import com.nordelor.volume.sound.booster.VBApp;
import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import ads.AdInitializer;
import interstitial.AdManager;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created by open; the activity binds to its binder, so gain() reads the enhancer the activity
     * drives.
     */
    BoostVolumeService service;
    MainActivity a;

    @Before
    public void reset() {
        // Static fields outlive a single test; clearing them keeps one test's binding and tracked
        // activities out of the next.
        MainActivity.remoteService = null;
        VBApp.activities.clear();
    }

    void open(float degree, int volume) {
        // 45 is the 0% position and also the default, so nothing is stored and the no-stored-boost
        // path runs.
        if (degree != 45) {
            PrefsStore.put(app, "boost_degree", degree);
        }
        service = Robolectric.buildService(BoostVolumeService.class).create().get();
        // Routes bindService to this exact instance, so MainActivity.remoteService can be compared
        // with service.volumeBinder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoostVolumeService.class), service.onBind(new Intent()));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        // Stream 3 is the music stream; it is set before start so the bar and preset reflect it on
        // resume, e.g. 15 gives progress 1500.
        c.get().audioManager.setStreamVolume(3, volume, 0);
        a = c.start().postCreate(null).resume().visible().get();
        // Runs already posted main-looper tasks without advancing the clock.
        idle(0);
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int volume() {
        return a.audioManager.getStreamVolume(3);
    }

    int gain() {
        // LoudnessEnhancer target gain; the activity maps percent p to p × 80, e.g. 30% gives
        // 2400.
        return (int) service.loudnessEnhancer.getTargetGain();
    }

    /** Index of the one selected preset row (mute, normal, 100, 130, 160, max), -1 for none. */
    int selected() {
        View[] rows = {a.mRlPresetMute, a.mRlPresetNormal, a.mRlPreset100, a.mRlPreset130, a.mRlPreset160, a.mRlPresetMax};
        // The inner assert fails if two rows are selected, so the result is the only selected
        // index.
        int found = -1;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i].isSelected()) {
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    String notification() {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(23555);
        // Null when no notification 23555 is posted, as after a 0% preset or mute.
        return n == null ? null : n.extras.getString(Notification.EXTRA_TEXT);
    }

    int startedPercent() {
        Intent intent = shadowOf(app).getNextStartedService();
        // This also consumes the started intent, so a later getNextStartedService sees only newer
        // starts; -1 means no percent extra.
        assertEquals(BoostVolumeService.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra("notification_volume_percent", -1);
    }

    void touch(View view, int action, float dx, float dy) {
        float x = dx, y = dy;
        // Dial coordinates are relative to its centre so drags describe angles, e.g. (50, 0) is
        // straight right of the centre; other views take raw coordinates.
        if (view == a.mInBoost) {
            x += a.mInBoost.getWidth() / 2f;
            y += a.mInBoost.getHeight() / 2f;
        }
        // The event comes from a pool via obtain, so it is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // 700 ms lets the preset's animated volume and dial changes finish before the caller
        // asserts.
        idle(700);
    }

    @Test
    public void openingRestoresDialVolumeAndPresetAndBindsTheBoostService() {
        // 126 is 81 degrees past 45, i.e. 30%, which is the 130 preset (index 3); volume 15 is
        // progress 1500, also the bar's max.
        open(126, 15);
        assertEquals(126, a.mInBoost.getDegree(), 0);
        assertEquals(126, a.mOcbFgBoost.degree, 0);
        assertEquals(1500, a.mSeekbarVolume.getMax());
        assertEquals(1500, a.mSeekbarVolume.getProgress());
        assertEquals(3, selected());
        assertEquals(30, startedPercent());
        assertSame(service.volumeBinder, MainActivity.remoteService);
    }

    @Test
    public void openingWithoutStoredBoostStartsNoService() {
        open(45, 9);
        assertEquals(45, a.mInBoost.getDegree(), 0);
        assertEquals(900, a.mSeekbarVolume.getProgress());
        assertEquals(1, selected());
        // At 0% boost no service is started or bound.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(MainActivity.remoteService);
    }

    @Test
    public void draggingTheDialSendsTicksAndReleaseStoresAndRestartsTheBoost() {
        open(85, 15);
        // Drains the launch start so the next started intent is the one from the release.
        startedPercent();
        // Right of centre to below it is a quarter turn clockwise on screen, so 85 becomes 175.
        touch(a.mInBoost, MotionEvent.ACTION_DOWN, 50, 0);
        touch(a.mInBoost, MotionEvent.ACTION_MOVE, 0, 50);
        assertEquals(175, a.mInBoost.getDegree(), 0);
        assertEquals(175, a.mOcbFgBoost.degree, 0);
        assertEquals(130f / 270, a.mLedCenter.levelNum, 1e-4);
        assertEquals(15, shadowOf(a.vibrator).getMilliseconds());
        assertEquals(-1, selected());
        // While dragging, gain follows the exact angle: 130 / 2.7 ≈ 48.15% × 80 = 3851.85, cut to
        // 3851; 175 matches no preset.
        assertEquals(3851, gain());

        // Release stores the angle, logs the event and restarts the service with the percent
        // truncated to 48.
        touch(a.mInBoost, MotionEvent.ACTION_UP, 0, 50);
        assertEquals(175, PrefsStore.getBoostDegree(app), 0);
        assertEquals("move_which: boost", ShadowLog.getLogsForTag("EventTracker").get(0).msg);
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(48, restart.getIntExtra("notification_volume_percent", -1));
        // Delivered by hand, the start sets gain from the whole percent: 48 × 80 = 3840.
        service.onStartCommand(restart, 0, 2);
        assertEquals(48 * 80, gain());
        assertEquals("Boost: 48%", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT));

        // Left of centre to right is a half turn; the dial stops at its 45 floor, gain drops to 0,
        // and volume 15 at 0% matches the 100 preset (index 2).
        touch(a.mInBoost, MotionEvent.ACTION_DOWN, -50, 0);
        touch(a.mInBoost, MotionEvent.ACTION_MOVE, 50, 0);
        assertEquals(45, a.mInBoost.getDegree(), 0);
        assertEquals(45, a.mOcbFgBoost.degree, 0);
        assertEquals(0, gain());
        assertEquals(2, selected());
    }

    @Test
    public void draggingTheSeekBarSetsTheVolumeAndStoresItOnRelease() {
        open(45, 15);
        SeekBar bar = a.mSeekbarVolume;
        int mid = bar.getWidth() / 2;
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 10);
        touch(bar, MotionEvent.ACTION_MOVE, mid, 10);
        touch(bar, MotionEvent.ACTION_UP, mid, 10);
        int progress = bar.getProgress();
        // Exact progress depends on measured width and padding, so only a middle range is checked;
        // volume is progress / 100 and progress is stored as volume_degree.
        assertTrue(progress > 300 && progress < 1200);
        assertEquals(progress / 100, volume());
        assertEquals(progress, PrefsStore.prefs(app).getInt("volume_degree", -1));
        assertTrue(a.mIvVolume.isActivated());

        touch(bar, MotionEvent.ACTION_DOWN, mid, 10);
        touch(bar, MotionEvent.ACTION_MOVE, 0, 10);
        touch(bar, MotionEvent.ACTION_UP, 0, 10);
        // Dragging to the left edge mutes: volume and stored progress 0, icon and bar deactivated,
        // mute row selected.
        assertEquals(0, volume());
        assertEquals(0, PrefsStore.prefs(app).getInt("volume_degree", -1));
        assertFalse(a.mIvVolume.isActivated());
        assertFalse(bar.isActivated());
        assertEquals(0, selected());
    }

    @Test
    public void presetRowsAnimateVolumeAndBoostAndNotify() {
        // Marked as rated so clicks on max open no rate dialog.
        PrefsStore.put(app, "has_rated", true);
        open(126, 5);
        // Per click, in mixed order: the row, its expected index, volume and boost percent.
        int[] rows = {R.id.rl_preset_max, R.id.rl_preset_normal, R.id.rl_preset_160, R.id.rl_preset_mute, R.id.rl_preset_130, R.id.rl_preset_100};
        int[] index = {5, 1, 4, 0, 3, 2};
        int[] volumes = {15, 9, 15, 0, 15, 15};
        int[] percents = {100, 0, 60, 0, 30, 0};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(volumes[i], volume());
            assertEquals(volumes[i] * 100, a.mSeekbarVolume.getProgress());
            // Percent p maps to degree 45 + p × 2.7, e.g. the 160 preset's 60% gives 207 and gain
            // 4800; 0% presets post no notification.
            assertEquals(45 + percents[i] * 2.7f, PrefsStore.getBoostDegree(app), 1e-3);
            assertEquals(45 + percents[i] * 2.7f, a.mInBoost.getDegree(), 1e-3);
            assertEquals(index[i], selected());
            assertEquals(percents[i] * 80, gain());
            assertEquals(percents[i] > 0 ? "Boost: " + percents[i] + "%" : null, notification());
        }
    }

    @Test
    public void presetOnAFreshScreenStartsAndBindsTheBoostAndMuteStopsIt() {
        PrefsStore.put(app, "has_rated", true);
        open(45, 10);
        click(R.id.rl_preset_130);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(30, start.getIntExtra("notification_volume_percent", -1));
        assertSame(service.volumeBinder, MainActivity.remoteService);
        // Delivered by hand; gain then reflects the 30% preset.
        service.onStartCommand(start, 0, 1);
        assertEquals(2400, gain());
        click(R.id.rl_preset_mute);
        // Mute sets gain to 0 and removes the boost notification.
        assertEquals(0, gain());
        assertNull(notification());
    }

    @Test
    public void volumeKeysStepTheVolumeWithinRange() {
        // From 14, two up presses check the clamp at 15; later, from 1, two down presses check the
        // clamp at 0.
        open(45, 14);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN);
        for (int i = 0; i < 2; i++) {
            assertTrue(a.dispatchKeyEvent(up));
            assertEquals(15, volume());
            assertEquals(1500, a.mSeekbarVolume.getProgress());
            // Volume 15 at 0% boost is the 100 preset.
            assertEquals(2, selected());
        }
        a.audioManager.setStreamVolume(3, 1, 0);
        for (int i = 0; i < 2; i++) {
            assertTrue(a.dispatchKeyEvent(down));
            assertEquals(0, volume());
            assertEquals(0, a.mSeekbarVolume.getProgress());
            assertEquals(0, selected());
        }
    }

    @Test
    public void rateDialogShowsOnOddMaxClicksWhileUnratedAndOnline() {
        open(45, 15);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // Per click, whether a network is reported and whether a dialog appears: clicks 1 and 5
        // show one, click 3 is odd but offline.
        boolean[] online = {true, true, false, true, true, true};
        boolean[] shows = {true, false, false, false, true, false};
        for (int i = 0; i < online.length; i++) {
            if (!online[i]) {
                // A null active network counts as offline for this click only; it is restored
                // below.
                shadowOf(cm).setActiveNetworkInfo(null);
            }
            int before = ShadowDialog.getShownDialogs().size();
            // Every click on max starts from no selected row.
            a.clearPresetSelection();
            click(R.id.rl_preset_max);
            assertEquals("click " + (i + 1), shows[i] ? before + 1 : before, ShadowDialog.getShownDialogs().size());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (i == 0) {
                // Declining closes the dialog without storing has_rated.
                dialog.findViewById(R.id.rate_no).performClick();
                assertFalse(dialog.isShowing());
                assertFalse(PrefsStore.getBoolean(app, "has_rated", false));
            } else if (i == 4) {
                dialog.findViewById(R.id.rate_yes).performClick();
                assertFalse(dialog.isShowing());
                assertTrue(PrefsStore.getBoolean(app, "has_rated", false));
                Intent store = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, store.getAction());
                assertTrue(store.getDataString().endsWith("id=" + app.getPackageName()));
            }
            if (!online[i]) {
                shadowOf(cm).setActiveNetworkInfo(net);
            }
            // The max row stays selected whether or not a dialog appeared.
            assertEquals("click " + (i + 1), 5, selected());
        }
    }

    @Test
    public void skinButtonOpensThemeChoiceAndItsResultGoesThroughTheInterstitialGate() {
        PrefsStore.put(app, "has_rated", true);
        open(126, 15);
        // Puts gain at 2400 and volume at 15 before the skin flow.
        click(R.id.rl_preset_130);
        click(R.id.iv_skin);
        ShadowActivity.IntentForResult choice = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ThemeChoiceActivity.class.getName(), choice.intent.getComponent().getClassName());
        assertEquals(1135, choice.requestCode);

        // One queued interstitial fill lets the preload succeed, so an ad is ready when the result
        // arrives.
        MobileAds.queueFill(AdFormat.INTERSTITIAL, new Object());
        AdInitializer.instance.getSettings().unit.state = 0;
        AdManager.getInstance().preload(app, AdInitializer.instance.getSettings().unit);
        idle(0);
        assertTrue(AdManager.getInstance().canShow());
        // While the interstitial gate is pending, gain is 0 and volume 4; after the looper runs,
        // the ad is used and the 30% boost and volume 15 return.
        shadowOf(a).receiveResult(choice.intent, 3235, null);
        assertEquals(0, gain());
        assertEquals(4, volume());
        idle(0);
        assertFalse(AdManager.getInstance().canShow());
        assertEquals(2400, gain());
        assertEquals(15, volume());
    }
}
