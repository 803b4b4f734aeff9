/*
 * Runs the splash screen and its ad startup. startSplash initializes the ad layer, sets each known
 * ad unit's state to 0, starts an open-ad or interstitial load, and schedules an AdWaitTask one
 * second later with the configured splash timeout. When the waiting ends, the InterstitialCallback
 * loads a splash ad from the primary unit, else the backup unit, else it runs ConfigMissingTask.
 * The "EventKeyAdLoaded" bus event is observed here. Message 201 on the handler is cancelled on
 * pause and posted again 500 ms after resume, but only while adLoadedFlag is set.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import splash.ConfigMissingTask;
import com.nordelor.volume.sound.booster.base.BaseActivity;
import com.nordelor.volume.sound.booster.lite.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import ads.AdResultWaiter;
import ads.AdInitializer;
import ads.SplashStarter;
import config.AdConfig;
import executor.TaskExecutor;
import interstitial.AdManager;
import interstitial.InterstitialCallback;
import util.LogUtil;
import nativead.NativeAdSlot;
import openad.OpenAdListener;
import openad.OpenAdManager;
import splash.ActivityLoadCallback;
import splash.SplashAdController;
import splash.SplashAdSource;
import splashui.AdLoadedObserver;
import splashui.SplashHandlerCallback;
import timer.AdWaitTask;

public class SplashActivity extends BaseActivity implements SplashStarter {
    /**
     * Its messages are dispatched to SplashHandlerCallback, which is given this activity.
     */
    public Handler handler;
    /**
     * Gates the reposting of message 201 in onResume. It is reset in onCreate.
     */
    public boolean adLoadedFlag = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        handler = new Handler(new SplashHandlerCallback(this));
        adLoadedFlag = false;
        // The observer is tied to this activity's lifecycle. AdLoadedNotifier posts this same key
        // once the splash ad flow ends.
        LiveEventBus.get("EventKeyAdLoaded").observe(this, new AdLoadedObserver(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token clears every pending callback and message, so nothing queued here runs
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Without this, message 201 could fire while the activity sits in the background.
        handler.removeMessages(201);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adLoadedFlag) {
            // Message 201 is posted with a 500 ms delay after each resume, but only once
            // adLoadedFlag is true.
            handler.sendEmptyMessageDelayed(201, 500L);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // These flags hide the navigation bar in sticky immersive mode. They are reapplied on
            // every focus gain because the system can reset them while focus is elsewhere.
            int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(flag);
        }
    }

    @Override
    public final void startSplash() {
        InterstitialCallback callback = new InterstitialCallback(2) {
            @Override
            public final void onFinish() {
                // The finish listener is set before any load starts, so the end of the splash ad
                // flow posts "EventKeyAdLoaded" back to this activity.
                SplashAdController splash = SplashAdController.instance;
                splash.finishListener = new AdLoadedNotifier();
                SplashAdSource source = SplashAdSource.getInstance();
                ActivityLoadCallback loadCallback = new ActivityLoadCallback(splash, SplashActivity.this);
                String primaryUnitId = source.primaryUnitId;
                // TextUtils.isEmpty treats null like "". A primary id wins. With no primary, a
                // non-empty backup id is used. With neither, ConfigMissingTask gets the same load
                // callback on the shared executor.
                if (TextUtils.isEmpty(primaryUnitId)) {
                    if (!TextUtils.isEmpty(source.backupUnitId)) {
                        LogUtil.d(new byte[]{},
                                new byte[]{});
                        source.load(source.backupUnitId, loadCallback);
                    } else {
                        LogUtil.d(new byte[]{}, new byte[]{});
                        TaskExecutor.getInstance().execute(new ConfigMissingTask(loadCallback));
                    }
                } else {
                    LogUtil.d(new byte[]{},
                            new byte[]{});
                    source.load(primaryUnitId, loadCallback);
                }
            }
        };
        AdInitializer adInitializer = AdInitializer.instance;
        adInitializer.init();
        // If either of these is still null after init, startSplash returns early. In that case no
        // load starts and the callback above is never scheduled.
        if (adInitializer.lifecycle == null || adInitializer.settings == null) {
            LogUtil.d(new byte[]{},
                    new byte[]{});
            return;
        }

        LogUtil.d(new byte[]{}, new byte[]{});
        // The state of every known unit is set to 0 before any load starts. The settings unit and
        // the open-ad group unit are null-checked, but the open-ad config unit and the list
        // entries are not.
        if (OpenAdManager.isEnabled()) {
            OpenAdManager.getConfig().unit.state = 0;
        }
        if (adInitializer.getSettings().unit != null) {
            adInitializer.getSettings().unit.state = 0;
        }
        if (adInitializer.getAdConfig().openAdGroup.unit != null) {
            adInitializer.getAdConfig().openAdGroup.unit.state = 0;
        }
        for (AdConfig adConfig : adInitializer.getAdConfig().adGroup.units) {
            adConfig.unit.state = 0;
        }
        for (NativeAdSlot nativeAdSlot : adInitializer.getAdConfig().nativeGroup.units) {
            nativeAdSlot.adUnit.state = 0;
        }
        // With open ads enabled, the open ad loads and the settings unit is preloaded through
        // AdManager. Otherwise AdManager loads while holding its lock.
        if (OpenAdManager.isEnabled()) {
            OpenAdManager openAdManager = OpenAdManager.getInstance();
            openAdManager.load(adInitializer.lifecycle, new OpenAdListener(OpenAdManager.getConfig().unit, false), null);
            if (adInitializer.getSettings().unit != null) {
                AdManager.getInstance().preload(adInitializer.lifecycle, adInitializer.getSettings().unit);
            }
        } else {
            AdManager adManager = AdManager.getInstance();
            synchronized (adManager.lock) {
                adManager.load(adInitializer.lifecycle, null);
            }
        }

        int splashDuration = adInitializer.getAdConfig().splashTimeout;
        AdResultWaiter configWrapper = new AdResultWaiter(adInitializer, callback);
        Handler handler = new Handler();
        long time = System.currentTimeMillis();
        // The start time and the splash timeout travel with the task. Its first run is 1000 ms
        // from now, on this local handler.
        handler.postDelayed(new AdWaitTask(configWrapper, time, splashDuration, handler), 1000L);
    }

    /**
     * Left empty, so the back key does nothing during the splash.
     */
    @Override
    public final void onBackPressed() {

    }
}
