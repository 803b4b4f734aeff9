/*
 * Runs SplashActivity with ad fills queued through MobileAds, checking how long it waits for an
 * app-open ad, interstitial or promotion, what it shows, and where it leaves to. Shared singletons
 * are reset before and after each test so fills, loaded ads and cached config never carry over.
 * Without a stored theme_num the splash leaves to ThemeGlideActivity; with theme_num 1 it goes to
 * MainActivity.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.nordelor.volume.sound.booster.lite.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads.AdInitializer;
import app.lifecycle.AppLifecycleBase;
import config.RemoteConfigManager;
import interstitial.AdManager;
import interstitial.InterstitialCallback;
import openad.OpenAdManager;
import splash.ConfigStore;
import splash.SplashAdController;
import splash.SplashAdSource;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    final SplashAdSource source = SplashAdSource.getInstance();

    @Before
    @After
    public void reset() {
        AppLifecycleBase.instance = (AppLifecycleBase) RuntimeEnvironment.getApplication();
        SplashAdController.instance.showing.set(false);
        OpenAdManager.getConfig().enabled = false;
        OpenAdManager.getInstance().ad = null;
        ConfigStore.getInstance().cachedConfig = null;
        RemoteConfigManager.getInstance().values = new JSONObject();
        source.primaryUnitId = source.backupUnitId = null;
        // Drains every queued fill of each format so an unused fill cannot serve a later test.
        for (AdFormat f : AdFormat.values()) while (MobileAds.takeFill(f) != null);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles in short steps, with a short real wait for the background executor, until the splash has its ad event. */
    static void awaitAdLoaded(SplashActivity a) throws InterruptedException {
        // At most 100 rounds of 20 ms, about 2 s of real time, since the ad load finishes off the
        // main thread.
        for (int i = 0; i < 100 && !a.adLoadedFlag; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String leftTo(SplashActivity a) {
        // Null while the splash is still showing; otherwise the class it started, consuming that
        // start.
        return a.isFinishing() ? shadowOf(a).getNextStartedActivity().getComponent().getClassName() : null;
    }

    @Test
    public void noFillWaitsForTimeoutThenLeavesToThemeGuide() throws Exception {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Without fill the unit reaches state 2 by 7 s but the splash keeps waiting; its ad event
        // comes by 8 s and it leaves 400 to 500 ms later, with no dialog.
        idle(7000);
        assertEquals(2, AdInitializer.instance.getSettings().unit.state);
        assertFalse(a.adLoadedFlag);
        idle(1000);
        awaitAdLoaded(a);
        idle(400);
        assertNull(leftTo(a));
        idle(100);
        assertEquals(ThemeGlideActivity.class.getName(), leftTo(a));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void openAdOrInterstitialEndsWaitAtFirstPollPauseHoldsLeaveAndBackDoesNothing() throws Exception {
        PrefsStore.put(RuntimeEnvironment.getApplication(), "theme_num", 1);
        for (boolean open : new boolean[]{false, true}) {
            OpenAdManager.getConfig().enabled = open;
            // First pass: an interstitial with open ads off; second pass: an app-open ad with open
            // ads on.
            MobileAds.queueFill(open ? AdFormat.APP_OPEN_AD : AdFormat.INTERSTITIAL, new Object());
            ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
            SplashActivity a = c.get();
            idle(1000);
            awaitAdLoaded(a);
            // Back is ignored, and while paused the splash does not leave even after 2 s; it
            // leaves within 500 ms of resuming.
            a.onBackPressed();
            c.pause();
            idle(2000);
            assertNull(leftTo(a));
            c.resume();
            idle(500);
            assertEquals(MainActivity.class.getName(), leftTo(a));
            assertNull(OpenAdManager.getInstance().ad);
            // The open ad is used up either way, and a loaded interstitial stays ready only on the
            // interstitial pass.
            assertEquals(!open, AdManager.getInstance().canShow());
            // Showing the interstitial uses it up so the next pass starts without one.
            AdManager.getInstance().show(a, "", new InterstitialCallback(0));
            idle(0);
        }
    }

    static class ShownAd extends AppOpenAd {
        /**
         * Records each activity the ad is shown on, so a test can check it was shown exactly once,
         * on the splash.
         */
        final List<Activity> on = new ArrayList<>();

        @Override
        public void show(Activity activity) {
            on.add(activity);
            super.show(activity);
        }
    }

    @Test
    public void loadedOpenAdIsShownOnceOnTheSplashBeforeItLeavesAndNoFillLeavesAtOnce() throws Exception {
        OpenAdManager.getConfig().enabled = true;
        for (boolean fill : new boolean[]{true, false}) {
            ShownAd ad = new ShownAd();
            if (fill) MobileAds.queueFill(AdFormat.APP_OPEN_AD, ad);
            SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // With fill the ad arrives within 1 s and shows before the move; without it the 8 s
            // wait runs out and the splash leaves with nothing shown.
            idle(fill ? 1000 : 8000);
            awaitAdLoaded(a);
            idle(500);
            assertEquals(fill ? List.of(a) : List.of(), ad.on);
            assertEquals(ThemeGlideActivity.class.getName(), leftTo(a));
        }
    }

    @Test
    public void promotionConfigIsReadByPrimaryElseBackupUnitAndItsCloseLeaves() throws Exception {
        idle(0);
        // Config entries are keyed by unit id; the primary id is read first, the backup only when
        // the primary is null.
        RemoteConfigManager.getInstance().values = new JSONObject("{p:{title:P,closeable:true},b:{title:B,closeable:true}}");
        source.primaryUnitId = "p";
        source.backupUnitId = "b";
        assertEquals("P", promotionTitle());
        source.primaryUnitId = null;
        assertEquals("B", promotionTitle());
    }

    String promotionTitle() {
        // Clearing the cache makes each run read the current config values.
        ConfigStore.getInstance().cachedConfig = null;
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(8000);
        AlertDialog d = SplashAdController.instance.dialog;
        String title = ((TextView) d.findViewById(R.id.promotion_title)).getText().toString();
        // The promotion dialog holds the splash; closing it leaves within 1 s.
        assertNull(leftTo(a));
        d.findViewById(R.id.promotion_cancel).performClick();
        idle(1000);
        assertEquals(ThemeGlideActivity.class.getName(), leftTo(a));
        return title;
    }
}
