/*
 * Runs the main volume-boost screen, which holds a music-volume seekbar, a rotary boost dial and
 * six preset buttons, and keeps them in step with a boost service reached through a binder stored
 * in a static field. A preset click goes from onViewClicked through handlePresetClick, which may
 * show a rate prompt, and applyPresetWithAd, which may show an interstitial with the volume
 * lowered and then restored, to applyPreset, which animates the volume and the dial. The animation
 * end handlers write the new values to the music stream, to preferences and to the service, then
 * recompute which preset is highlighted. The lifecycle callbacks also drive a native ad view
 * through NativeAdManager, setting its state to 1 on resume, 2 on pause and 3 on destroy. The
 * shared fields volumeLevel, volumePercent, boostDegree and volumeRatio hold the latest targets
 * and later steps read them, so the order in which each path writes them matters.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordelor.volume.sound.booster.base.BaseActivity;
import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;
import com.nordelor.volume.sound.booster.main.ui.view.FitHeightTextView;
import com.nordelor.volume.sound.booster.main.ui.view.LightningView;
import com.nordelor.volume.sound.booster.main.ui.view.NativeAdTemplateView;
import com.nordelor.volume.sound.booster.main.ui.view.OutterCircleBar;
import com.nordelor.volume.sound.booster.main.ui.view.SkinInnnerCircleView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import nativead.NativeAdListener;
import nativead.NativeAdManager;
import nativead.NativeAdSlot;
import dialog.RateDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import ads.AdInitializer;

import adconfig.AdConfig;
import adconfig.AdConfigHolder;
import adconfig.AdCallbackImpl;

import interstitial.AdManager;
import interstitial.InterstitialCallback;
import adflow.AdFlowController;
import adflow.EntryAdRequest;
import util.VolumeMath;
import util.ViewRecycler;
import analytics.EventTracker;
import util.LogUtil;
import util.AnalyticsInit;
import util.PrefsStore;
import aidl.RemoteBoostService;
import helper.NotificationHelper;
import helper.PresetAdHelper;
import helper.RateCallback;
import helper.RateNoListener;
import helper.RateYesListener;
import helper.VolumeController;
import anim.BoostEvaluator;
import adutil.AdSwitch;
import adutil.AdViewUtil;
import concurrent.NamedThreadFactory;

public class MainActivity extends BaseActivity {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreate, which runs after
     * setContentView, so they are unset before that call.
     */
    @BindView(R.id.iv_bg_boost)
    ImageView mIvBgBoost;
    @BindView(R.id.ocb_fg_boost)
    OutterCircleBar mOcbFgBoost;
    @BindView(R.id.ft_boost)
    FitHeightTextView mFtBoost;
    @BindView(R.id.iv_volume)
    ImageView mIvVolume;
    @BindView(R.id.seekbar_volume)
    SeekBar mSeekbarVolume;
    @BindView(R.id.in_boost)
    SkinInnnerCircleView mInBoost;
    @BindView(R.id.rl_preset_mute)
    RelativeLayout mRlPresetMute;
    @BindView(R.id.rl_preset_normal)
    RelativeLayout mRlPresetNormal;
    @BindView(R.id.rl_preset_100)
    RelativeLayout mRlPreset100;
    @BindView(R.id.rl_preset_130)
    RelativeLayout mRlPreset130;
    @BindView(R.id.rl_preset_160)
    RelativeLayout mRlPreset160;
    @BindView(R.id.rl_preset_max)
    RelativeLayout mRlPresetMax;
    @BindView(R.id.led_center)
    LightningView mLedCenter;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    @BindView(R.id.rl_knob_1)
    RelativeLayout mRlKnob1;
    @BindView(R.id.rl_seekbar)
    RelativeLayout mRlSeekbar;
    @BindView(R.id.native_ad_template_view)
    NativeAdTemplateView mNativeAdTemplateView;

    /**
     * Current stream volume divided by its maximum, from 0 to 1; updatePresetSelection tests it
     * with exact equality against 0 and 1, so only the lowest and highest index match the mute and
     * full presets.
     */
    public float volumeRatio;
    /**
     * Boost percent derived from the stored dial angle by VolumeMath.degreeToPercent; preset
     * matching truncates it to an int and compares it with 30, 60 and 100.
     */
    public float boostDegree;

    /**
     * Counts preset clicks only while no interstitial is pending; each time it reaches an even
     * value, one interstitial is armed.
     */
    public int toggleCount = 0;

    /**
     * Boost on a 0 to 8000 scale (ratio times 8000), sent to the service through setBoost;
     * onResume rebuilds it as boost percent times 80, so a percent of 100 gives 8000 and 30 gives
     * 2400.
     */
    public int volumePercent;
    /**
     * Target music stream index; animateVolume writes it before its animation runs, so the end
     * handler and applyVolume both read the new target.
     */
    public int volumeLevel;
    /**
     * True while the dial animation runs; onResume then leaves the preset highlight alone because
     * the animation end handler recomputes it.
     */
    public boolean animating;
    public volatile Vibrator vibrator;
    public VolumeController volumeHelper;
    public BoostEvaluator floatEvaluator;

    /**
     * Result of the last bindService call, checked before unbindService in binderDied and
     * onDestroy.
     */
    public boolean serviceBound;
    /**
     * Counts clicks on the max preset; handlePresetClick reads it for the rate-prompt rule.
     */
    public int presetMaxClicks;
    /**
     * Set by handlePresetClick and cleared by applyPresetWithAd once an interstitial is actually
     * shown.
     */
    public boolean interstitialPending;
    /**
     * Created once and reused for starting, binding and rebinding; startBoostService overwrites
     * its volume extra on each call.
     */
    public volatile Intent serviceIntent;
    public BoostServiceConnection serviceConnection;
    /**
     * Static, so every instance shares it; it is null until onServiceConnected runs, and
     * binderDied and onDestroy null it again, so each caller checks it first.
     */
    public static RemoteBoostService remoteService;
    /**
     * Preset chosen by the last click: 1 mute, 2 normal, 3 100, 4 130, 5 160, 6 max; applyPreset
     * reads it later, possibly after a dialog or ad has closed.
     */
    public int presetIndex;
    public AudioManager audioManager;
    public Context context = this, appContext = this;

    /**
     * A new instance is created for each bind, both in startBoostService and in binderDied.
     */
    public final class BoostServiceConnection implements ServiceConnection {
        /**
         *  MainActivity  BoostVolumeService  更新UI
         */
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder service) {
            try {
                RemoteBoostService remote;
                if (service == null) {
                    remote = null;
                } else {
                    // For a service in the same process, queryLocalInterface returns the
                    // implementation itself; otherwise the binder is wrapped in the generated
                    // Proxy, which sends calls across processes.
                    IInterface localInterface = service.queryLocalInterface(RemoteBoostService.DESCRIPTOR);
                    remote = localInterface instanceof RemoteBoostService
                            ? (RemoteBoostService) localInterface
                            : new RemoteBoostService.Stub.Proxy(service);
                }
                remoteService = remote;
                // Registers deathRecipient so that if the service process dies, the activity drops
                // the binder and binds again.
                service.linkToDeath(deathRecipient, 0);
            } catch (Exception re) {
                re.printStackTrace();
            }
            RemoteBoostService myBinder = remoteService;
            // Once connected, both dial views are set from the stored angle so they show the
            // persisted boost.
            float degree = PrefsStore.getBoostDegree(context);
            mInBoost.setDegree(degree);
            mOcbFgBoost.setDegree(degree);
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    }

    public MainActivity() {
        NamedThreadFactory.Builder builder = new NamedThreadFactory.Builder();
        builder.namingPattern = "scheduled-pool-%d";
        builder.daemon = Boolean.TRUE;
        NamedThreadFactory threadFactory = new NamedThreadFactory(builder);
        builder.namingPattern = null;
        builder.daemon = null;
        new ScheduledThreadPoolExecutor(2, threadFactory);
    }

    /**
     * Clears the dead binder and binds again with a fresh connection; BIND_AUTO_CREATE makes the
     * system recreate the service for the new binding.
     */
    public final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            if (remoteService != null) {
                // 断开旧的连接
                remoteService.asBinder().unlinkToDeath(deathRecipient, 0);
                remoteService = null;
            }
            // The intent is built here only if startBoostService never built one. A percent
            // strictly between 0 and 1 is raised to 1 so the int cast does not turn it into 0; for
            // example 0.4 becomes 1, while exactly 0 stays 0.
            if (serviceIntent == null) {
                serviceIntent = new Intent(MainActivity.this, BoostVolumeService.class);
                float percent = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(context));
                if (percent > 0.0f && percent < 1.0f) {
                    percent = 1.0f;
                }
                serviceIntent.putExtra("notification_volume_percent", (int) percent);
            }
            // The old connection is unbound first, so only the new one stays registered.
            if (serviceBound) {
                unbindService(serviceConnection);
            }
            serviceConnection = new BoostServiceConnection();
            serviceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, or the bound views would not exist
        // yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        AnalyticsInit.init(this);
        VolumeKeyHelper.useMusicStream(this);

        final View activityRootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Posting defers DialFitTask to a later pass of the main thread, after onCreate has
        // returned and the layout is attached.
        activityRootView.post(new DialFitTask(this, activityRootView));

        // The dial views take the stored angle before their change and touch listeners are
        // attached below.
        float degree = PrefsStore.getBoostDegree(context);
        mInBoost.setDegree(degree);
        mOcbFgBoost.setDegree(degree);
        context = this;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeHelper = new VolumeController(audioManager);
        vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);

        PrefsStore.getBoolean(context, "warning_boost_noise_ever", false);

        floatEvaluator = new BoostEvaluator();
        // Each stream step becomes 100 seekbar units, so with a maximum of 15 the bar spans 1500
        // and animations can move smoothly between steps.
        mSeekbarVolume.setMax(volumeHelper.getMaxVolume() * 100);
        mInBoost.setOnChangeListener(new BoostDialListener(this));

        mInBoost.setOnTouchListener(new MainActivityTouchListener(this));
        mSeekbarVolume.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
        // Starts and binds the boost service only when the stored boost is above zero.
        startBoostService();
        // The native ad load is posted so it runs once the template view is attached.
        mNativeAdTemplateView.post(new NativeAdLoadTask(this));

        AdConfig.getInstance().getClass();
        AdConfigHolder holder = new AdConfigHolder(AdConfig.getConfig().adUnit, AdConfig.getConfig().enabled);

        AdInitializer.instance.ensureInitialized();
        // Platform 1 with an ad unit loads through AdConfig.load, and platform 2 with an ad unit
        // goes through AdFlowController with autoShow set. Any other platform, or a missing unit,
        // also falls back to AdConfig.load.
        if (AdConfig.getConfig().platform == 1 && AdConfig.getConfig().adUnit != null) {
            LogUtil.d(new byte[]{}, new byte[]{});

            AdConfig.load(this, holder);
        } else if (AdConfig.getConfig().platform == 2 && AdConfig.getConfig().adUnit != null) {
            LogUtil.d(new byte[]{}, new byte[]{});
            AdCallbackImpl callback = new AdCallbackImpl();
            AdFlowController flowController = AdFlowController.instance;

            EntryAdRequest request = new EntryAdRequest(holder.adUnit, holder.unitName, holder.dialog, holder.timeout, holder.retryCount, holder.enabled);
            request.autoShow = true;
            flowController.load(this, request, callback);
        } else {
            LogUtil.d(new byte[]{}, new byte[]{});
            AdConfig.load(this, holder);
        }
    }

    /**
     * Static, so it takes the activity as an argument. The template view serves as both container
     * and ad view in the slot, and MainNativeAdListener keeps the activity, which onResume later
     * reaches through the listener.
     */
    public static void loadNativeAd(MainActivity mainActivity) {
        NativeAdManager adManager = NativeAdManager.instance;
        NativeAdTemplateView view = mainActivity.mNativeAdTemplateView;
        MainNativeAdListener listener = new MainNativeAdListener(mainActivity);
        NativeAdOptions options = NativeAdManager.getConfig().nativeAdOptions;
        NativeAdManager.getConfig().getClass();
        adManager.load(mainActivity, new NativeAdSlot(view, options, view), listener);
    }


    /**
     * Each case records the preset index and logs it before handlePresetClick. The max case
     * increments presetMaxClicks first so the rate rule sees the new count.
     */
    @OnClick({R.id.rl_preset_mute, R.id.rl_preset_normal, R.id.rl_preset_100, R.id.rl_preset_130, R.id.rl_preset_160, R.id.rl_preset_max})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_preset_100:
                presetIndex = 3;
                EventTracker.logEvent(this, "click_which", "100");
                handlePresetClick();
                break;
            case R.id.rl_preset_130:
                presetIndex = 4;
                EventTracker.logEvent(this, "click_which", "130");
                handlePresetClick();
                break;
            case R.id.rl_preset_160:
                presetIndex = 5;
                EventTracker.logEvent(this, "click_which", "160");
                handlePresetClick();
                break;
            case R.id.rl_preset_max:
                presetIndex = 6;
                presetMaxClicks++;
                EventTracker.logEvent(this, "click_which", "max");
                handlePresetClick();
                break;
            case R.id.rl_preset_mute:
                presetIndex = 1;
                EventTracker.logEvent(this, "click_which", "mute");
                handlePresetClick();
                break;
            case R.id.rl_preset_normal:
                presetIndex = 2;
                EventTracker.logEvent(this, "click_which", "normal");
                handlePresetClick();
                break;
        }
    }

    /**
     * When an interstitial may be shown, the volume is lowered, the ad is shown, and its
     * completion restores the volume and opens the theme screen with request code 1135; otherwise
     * the theme screen opens at once.
     */
    @OnClick(R.id.iv_skin)
    public void onViewClicked() {
        EventTracker.logEvent(context, "click_which", "theme");
        AdManager.getInstance().getClass();
        if (AdSwitch.isEnabled() && AdManager.getInstance().canShow()) {
            applyLowVolume();
            AdManager.getInstance().show(this, "Inter_ThemeChoice", new InterstitialCallback(0) {
                @Override
                public final void onComplete(boolean showed) {
                    applyVolume();
                    startActivityForResult(new Intent(MainActivity.this, ThemeChoiceActivity.class), 1135);
                }
            });
        } else {
            startActivityForResult(new Intent(this, ThemeChoiceActivity.class), 1135);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A result of 3235 for request 1135 shows another theme interstitial, with the same
        // lower-then-restore volume handling around it.
        if (requestCode == 1135 && resultCode == 3235 && AdManager.getInstance().canShow()) {
            AdManager.getInstance().getClass();
            if (AdSwitch.isEnabled()) {
                applyLowVolume();
                AdManager.getInstance().show(this, "Inter_ThemeChoice", new InterstitialCallback(0) {
                    @Override
                    public final void onComplete(boolean showed) {
                        applyVolume();
                    }
                });
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        NativeAdManager adManager = NativeAdManager.instance;
        NativeAdTemplateView view = mNativeAdTemplateView;
        LogUtil.d(new byte[]{}, new byte[]{});
        // The view's tag holds the ad key; without a tag no ad was bound, and the ad teardown is
        // skipped.
        if (view != null && view.getTag() != null) {
            String key = view.getTag().toString();
            synchronized (adManager) {
                adManager.pendingKeys.remove(key);
            }
            NativeAdSlot nativeAdSlot = (NativeAdSlot) adManager.takeSlot(key);
            // State 3 matches the 1 set in onResume and the 2 set in onPause.
            adManager.setState(key, 3);
            AdViewUtil.detach(view);
            if (nativeAdSlot != null) {
                NativeAd nativeAd = (NativeAd) adManager.getAd(nativeAdSlot.adUnit, key);
                adManager.resetAd(key);
                // When reuse is enabled, the ad and its cache entries are destroyed only if
                // isInUse reports the unit free; when reuse is disabled, they are always removed.
                if (NativeAdManager.getConfig().reuseEnabled) {
                    boolean preload = adManager.isInUse(nativeAdSlot.adUnit);
                    if (!preload) {
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        adManager.adCache.remove(nativeAdSlot.adUnit);
                        adManager.cancelLoad(nativeAdSlot.adUnit);
                        adManager.unbindAd(nativeAdSlot.adUnit, key);
                        adManager.removeListener(nativeAdSlot.adUnit, key);
                        adManager.removeCache(nativeAdSlot.adUnit);
                    }
                } else {
                    adManager.adCache.remove(nativeAdSlot.adUnit);
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    adManager.unbindAd(nativeAdSlot.adUnit, key);
                    adManager.removeListener(nativeAdSlot.adUnit, key);
                }
                // After either branch the unit is released and the view tags behind the weak
                // references are cleared, so those views no longer carry the key.
                adManager.releaseUnit(nativeAdSlot.adUnit);
                if (nativeAdSlot.containerRef != null) {
                    nativeAdSlot.containerRef.get().setTag(null);
                    nativeAdSlot.containerRef = null;
                }
                if (nativeAdSlot.viewRef != null) {
                    nativeAdSlot.viewRef.get().setTag(null);
                    nativeAdSlot.viewRef = null;
                }
                adManager.removeKey(key);
                adManager.activeIndex = -1;
                ViewRecycler.instance.recycle(view);
            }
        }
        super.onDestroy();
        // unbindService throws IllegalArgumentException for a connection that is not registered,
        // so that case is caught. Clearing the static binder afterwards makes a later instance
        // wait for its own connection.
        try {
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
        } catch (IllegalArgumentException e) {
            e.getMessage();
            e.printStackTrace();
        }
        remoteService = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        NativeAdManager adManager = NativeAdManager.instance;
        NativeAdTemplateView view = mNativeAdTemplateView;
        LogUtil.d(new byte[]{}, new byte[]{});
        AdInitializer.instance.ensureInitialized();
        nativeAdRefresh:
        if (view != null && view.getTag() != null) {
            String key = view.getTag().toString();
            boolean isFront = true;
            // State 1 marks the slot as being in front, and the view is reattached to its key.
            adManager.setState(key, 1);
            adManager.attachView(view, key);
            // A refresh happens only with reuse enabled, a slot present, and the ad unit currently
            // bound to a key other than this one.
            if (NativeAdManager.getConfig().reuseEnabled) {
                NativeAdSlot nativeAdSlot = (NativeAdSlot) adManager.getSlot(key);
                if (nativeAdSlot != null) {
                    nativeAdSlot.containerRef = new WeakReference<>(view);
                    if (!key.equals(adManager.getBoundKey(nativeAdSlot.adUnit))) {
                        String preKey = adManager.getBoundKey(nativeAdSlot.adUnit);
                        boolean isPreload = false;
                        NativeAdManager.getConfig().getClass();
                        // The ad counts as preload when it was loaded less than refreshInterval
                        // milliseconds ago, or when this key's load state is 1 and the slot holds
                        // a valid ad; for example, with a 60000 ms interval, an ad loaded 20 s ago
                        // qualifies.
                        if ((System.currentTimeMillis() - nativeAdSlot.adUnit.loadTime < NativeAdManager.getConfig().refreshInterval) || (adManager.getLoadState(nativeAdSlot.adUnit, key) == 1 && adManager.hasValidAd(nativeAdSlot))) {
                            isPreload = true;
                        }
                        // Makes this key's listener the current one, so callbacks from the coming
                        // load reach this screen.
                        if (adManager.getCurrentListener() != adManager.getListener(key)) {
                            adManager.setCurrentListener((NativeAdListener) adManager.getListener(key));
                        }
                        if (key.equals(preKey)) {
                            if (adManager.getLoadState(nativeAdSlot.adUnit, key) == 0) {
                                break nativeAdRefresh;
                            }
                            if (!isPreload) {
                                NativeAdListener listener = (NativeAdListener) adManager.getListener(key);
                                boolean adIsLoading = adManager.loadingMap.get(nativeAdSlot.adUnit) != null ? isFront : false;
                                if (listener != null && adManager.getLoadState(nativeAdSlot.adUnit, key) == 1) {
                                    LogUtil.d(new byte[]{}, new byte[]{});
                                    if (!adIsLoading) {
                                        adManager.resetAd(key);
                                        adManager.reload(AdInitializer.instance.getContext(), nativeAdSlot, (NativeAdListener) adManager.getListener(key));
                                    }
                                    NativeAd nativeAd = (NativeAd) adManager.getAd(nativeAdSlot.adUnit, key);
                                    MainNativeAdListener nativeAdListener = (MainNativeAdListener) adManager.getListener(key);
                                    if (nativeAd != null) {
                                        MainActivity mainActivity = nativeAdListener.activity;
                                        if (mainActivity.mNativeAdTemplateView != null) {
                                            mainActivity.mNativeAdTemplateView.setVisibility(View.VISIBLE);
                                            mainActivity.mNativeAdTemplateView.setNativeAd(nativeAd);
                                        }
                                    }
                                    ViewRecycler.instance.recycle(view);
                                    adManager.markShown(view);
                                }
                                break nativeAdRefresh;
                            }
                        }
                        // The unit is detached from its old key, the slot is flagged with the
                        // preload and foreground values, and it is loaded again for this key.
                        adManager.detachAd(nativeAdSlot.adUnit, key);
                        nativeAdSlot.reuse = isPreload;
                        nativeAdSlot.foreground = isFront;
                        adManager.load(AdInitializer.instance.getContext(), nativeAdSlot, (NativeAdListener) adManager.getListener(key));
                    }
                }
            }
        }
        // Reads the stream volume again because it may have changed while the screen was paused;
        // the ratio then follows, for example 9 of 15 gives 0.6.
        VolumeKeyHelper.useMusicStream(this);
        int volume = volumeLevel = volumeHelper.getCurrentVolume();
        mSeekbarVolume.setProgress(volume * 100);
        boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(context));
        // Rebuilds volumePercent on the 0 to 8000 scale from the stored angle, for example 60
        // percent gives 4800.
        volumePercent = (int) (boostDegree * 80);
        volumeRatio = (float) volumeHelper.getCurrentVolume() / volumeHelper.getMaxVolume();
        // Skipped during the dial animation, because the animation end handler recomputes the
        // highlight.
        if (!animating) {
            updatePresetSelection(boostDegree, volumeRatio);

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        NativeAdManager adManager = NativeAdManager.instance;
        View view = mNativeAdTemplateView;
        LogUtil.d(new byte[]{}, new byte[]{});
        if (view != null && view.getTag() != null) {
            String key = view.getTag().toString();
            NativeAdSlot slot = (NativeAdSlot) adManager.getSlot(key);
            // State 2 marks the slot as paused. A false show-state entry for the unit is dropped,
            // the ad is detached from this key, and the active index is reset.
            adManager.setState(key, 2);
            if (slot != null) {
                if (NativeAdManager.getConfig().reuseEnabled) {
                    if (adManager.showStates.get(slot.adUnit) != null && !adManager.showStates.get(slot.adUnit)) {
                        adManager.showStates.remove(slot.adUnit);
                    }
                }
                adManager.detachAd(slot.adUnit, key);
                adManager.activeIndex = -1;
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    @NonNull
    public final AppCompatDelegate getDelegate() {
        // Replaces AppCompat's default delegate with the one SkinAppCompatDelegateImpl returns for
        // this activity.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are handled here: the index moves by one, is clamped to the range from 0 to
        // the maximum, and is written to the music stream, after which the seekbar and preset
        // highlight are updated. Returning true consumes the key so the default handling does not
        // also change the volume. For example, at 15 of 15, pressing up gives 16, which is clamped
        // to 15.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                int upVolume = volumeHelper.getCurrentVolume() + 1;
                if (upVolume < 0) {
                    upVolume = 0;
                }
                int upMax = volumeHelper.getMaxVolume();
                if (upVolume > upMax) {
                    upVolume = upMax;
                }
                volumeLevel = upVolume;
                AudioManager upManager = volumeHelper.audioManager;
                if (upManager != null) {
                    upManager.setStreamVolume(AudioManager.STREAM_MUSIC, upVolume, 128);
                }
                mSeekbarVolume.setProgress(volumeLevel * 100);
                // The volume keys do not change the boost, so boostDegree is simply reread from
                // preferences.
                boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(context));
                volumeRatio = (float) volumeHelper.getCurrentVolume() / volumeHelper.getMaxVolume();
                updatePresetSelection(boostDegree, volumeRatio);

                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // For example, at 0, pressing down gives -1, which is clamped to 0.
                int downVolume = volumeHelper.getCurrentVolume() - 1;
                if (downVolume < 0) {
                    downVolume = 0;
                }
                int downMax = volumeHelper.getMaxVolume();
                if (downVolume > downMax) {
                    downVolume = downMax;
                }
                volumeLevel = downVolume;
                AudioManager downManager = volumeHelper.audioManager;
                if (downManager != null) {
                    downManager.setStreamVolume(AudioManager.STREAM_MUSIC, downVolume, 128);
                }
                mSeekbarVolume.setProgress(volumeLevel * 100);
                boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(context));
                volumeRatio = (float) volumeHelper.getCurrentVolume() / volumeHelper.getMaxVolume();
                updatePresetSelection(boostDegree, volumeRatio);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * When the stored boost is above zero, its int-cast percent goes into the intent (30.0 gives
     * 30), the service starts as a foreground service, and a new connection binds to it. At zero,
     * a connected service is told to stop boosting instead.
     */
    public final void startBoostService() {
        float boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(context));
        if (boostDegree > 0.0f) {
            if (serviceIntent == null) {
                serviceIntent = new Intent(this, BoostVolumeService.class);
            }
            serviceIntent.putExtra("notification_volume_percent", (int) boostDegree);
            ContextCompat.startForegroundService(context, serviceIntent);
            serviceConnection = new BoostServiceConnection();
            serviceBound = bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {

            releaseRemoteService();
        }
    }

    /**
     * Static and does nothing when no service is connected; a RemoteException from a dead service
     * process is only logged.
     */
    public static void releaseRemoteService() {
        try {
            if (remoteService != null) {
                remoteService.stopBoost();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every preset, then selects at most one, testing in order. Normal matches with no
     * boost and a ratio strictly between 0.5 and 0.7. The boost presets truncate first, so 30.7
     * matches 130. Combinations such as a boost of 30 with a ratio of 0.8 select nothing.
     */
    public final void updatePresetSelection(float boostDegree, float volumeRatio) {
        clearPresetSelection();

        if (boostDegree == 0.0f && volumeRatio == 0.0f) {
            mRlPresetMute.setSelected(true);
        } else if (boostDegree == 0.0f && Math.abs(volumeRatio - 0.6) < 0.1) {
            mRlPresetNormal.setSelected(true);
        } else if (boostDegree == 0.0f && volumeRatio == 1.0f) {
            mRlPreset100.setSelected(true);
        } else if ((int) boostDegree == 30 && volumeRatio == 1.0f) {
            mRlPreset130.setSelected(true);
        } else if ((int) boostDegree == 60 && volumeRatio == 1.0f) {
            mRlPreset160.setSelected(true);
        } else if ((int) boostDegree == 100 && volumeRatio == 1.0f) {
            mRlPresetMax.setSelected(true);
        }
    }

    public final void clearPresetSelection() {
        mRlPresetMute.setSelected(false);
        mRlPresetNormal.setSelected(false);
        mRlPreset100.setSelected(false);
        mRlPreset130.setSelected(false);
        mRlPreset160.setSelected(false);
        mRlPresetMax.setSelected(false);
    }

    public final void handlePresetClick() {
        // Because of the short-circuit, toggleCount grows only while no ad is pending: click 1
        // gives 1, click 2 gives 2 and arms an ad, and further clicks leave the count alone until
        // an ad is shown.
        if (!interstitialPending && ++toggleCount % 2 == 0) {
            interstitialPending = true;
        }
        boolean shouldShowRate = false;
        if (!PrefsStore.getBoolean(this, "has_rated", false)) {
            // The rate prompt is offered on the 1st, 3rd and 5th max clicks, and only while
            // "has_rated" is false.
            if (presetIndex == 6 && presetMaxClicks % 2 == 1 && presetMaxClicks <= 5) {
                shouldShowRate = true;
            }
        }

        if (shouldShowRate) {
            RateCallback callback = new RateCallback() {
                @Override
                public final void onClosed() {
                    applyPresetWithAd();
                }
            };
            // Both conditions are checked again before any dialog; when the activity is finishing,
            // this path applies no preset.
            if (!isFinishing() && !PrefsStore.getBoolean(this, "has_rated", false)) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                boolean networkAvailable = false;
                if (cm != null) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        networkAvailable = true;
                    }
                }
                // Without an available network, the dialog is skipped and the preset is applied at
                // once.
                if (networkAvailable) {
                    View rateView = View.inflate(this, R.layout.dialog_rate, null);
                    RateDialog.RateDialogBuilder builder = new RateDialog.RateDialogBuilder(this);
                    builder.setView(rateView);
                    RateDialog rateDialog = new RateDialog(builder);
                    rateDialog.show();
                    WindowManager.LayoutParams lp = rateDialog.getWindow().getAttributes();
                    // The dialog takes five sixths of the screen width, for example 900 px on a
                    // 1080 px screen.
                    lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8333333f);
                    rateDialog.getWindow().setAttributes(lp);
                    rateDialog.getWindow().setBackgroundDrawable(null);
                    TextView btnYes = rateView.findViewById(R.id.rate_yes);
                    // Both buttons receive the same callback, whose onClosed applies the preset
                    // once the dialog is dismissed.
                    btnYes.setOnClickListener(new RateYesListener(this, rateDialog, callback));
                    TextView btnNo = rateView.findViewById(R.id.rate_no);
                    btnNo.setOnClickListener(new RateNoListener(rateDialog, callback));
                } else {
                    applyPresetWithAd();
                }
            }
        } else {
            applyPresetWithAd();
        }
    }

    public final void applyPresetWithAd() {
        // An ad needs a pending flag, canShow and the global switch. When all hold, the volume is
        // lowered, "Inter_MainClick" is shown, and the preset is applied in its completion;
        // otherwise the preset is applied directly and the pending flag stays set for the next
        // click.
        if (interstitialPending && AdManager.getInstance().canShow()) {
            AdManager.getInstance().getClass();
            if (AdSwitch.isEnabled()) {
                applyLowVolume();
                AdManager.getInstance().show(this, "Inter_MainClick", new InterstitialCallback(0) {
                    @Override
                    public final void onComplete(boolean showed) {
                        applyVolume();
                        applyPreset();
                    }
                });
                // The flag is cleared as soon as show is called, not in the completion.
                interstitialPending = false;
                return;
            }
        }
        applyPreset();
    }

    /**
     * Only acts while the service is connected: it sets the boost to 0 and the stream to 30
     * percent of the current index, truncated, so 10 becomes 3 and 2 becomes 0. volumeLevel is
     * left unchanged so applyVolume can restore it.
     */
    public final void applyLowVolume() {
        RemoteBoostService service = remoteService;
        if (service != null) {
            try {
                service.setBoost(0);
                int v = volumeHelper.getCurrentVolume();
                int target = (int) (v * 0.3);
                AudioManager manager = volumeHelper.audioManager;
                if (manager != null) {
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, target, 128);
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    /**
     * Restores the boost and stream index from volumePercent and volumeLevel, and only while the
     * service is connected.
     */
    public final void applyVolume() {
        RemoteBoostService service = remoteService;
        if (service != null) {
            try {
                service.setBoost(volumePercent);
                AudioManager manager = volumeHelper.audioManager;
                if (manager != null) {
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeLevel, 128);
                }
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
        }
    }

    public final void applyPreset() {
        // Each case clears the highlight and selects its own button at once; the animation end
        // handlers later recompute it from the real values. Presets 1 to 3 set the dial to 0 and
        // stop boosting, while presets 4 to 6 set it to 0.3, 0.6 or 1.0 and show PresetAdHelper,
        // whose callback posts a notification with the boost text.
        switch (presetIndex) {
            case 1:
                clearPresetSelection();
                mRlPresetMute.setSelected(true);
                animateVolume(0.0f);
                animateBoostDegree(0.0f);
                releaseRemoteService();
                break;

            case 2:
                clearPresetSelection();
                mRlPresetNormal.setSelected(true);
                animateVolume(0.6f);
                animateBoostDegree(0.0f);
                releaseRemoteService();
                break;
            case 3:
                clearPresetSelection();
                mRlPreset100.setSelected(true);
                animateVolume(1.0f);
                // animateBoostDegree  表盘的刻度值变化
                animateBoostDegree(0.0f);
                releaseRemoteService();
                break;
            case 4:
                clearPresetSelection();
                mRlPreset130.setSelected(true);
                animateVolume(1.0f);
                animateBoostDegree(0.3f);
                PresetAdHelper.show(this, new PresetAdHelper.AdShownCallback() {
                    @Override
                    public final void onShown() {
                        if (remoteService != null) {
                        }
                        NotificationHelper.show(context, getString(R.string.app_name), "Boost: 30%");
                    }
                });
                break;
            case 5:
                clearPresetSelection();
                mRlPreset160.setSelected(true);
                animateVolume(1.0f);
                animateBoostDegree(0.6f);
                PresetAdHelper.show(this, new PresetAdHelper.AdShownCallback() {
                    @Override
                    public final void onShown() {
                        if (remoteService != null) {
                        }
                        NotificationHelper.show(context, getString(R.string.app_name), "Boost: 60%");
                    }
                });
                break;
            case 6:
                clearPresetSelection();
                mRlPresetMax.setSelected(true);
                animateVolume(1.0f);
                animateBoostDegree(1.0f);
                PresetAdHelper.show(this, new PresetAdHelper.AdShownCallback() {
                    @Override
                    public final void onShown() {
                        if (remoteService != null) {
                        }
                        NotificationHelper.show(context, getString(R.string.app_name), "Boost: 100%");
                    }
                });
                break;
        }
    }

    public final void animateVolume(float ratio) {
        // The target index is truncated: a maximum of 15 and a ratio of 0.6 give 9, so the seekbar
        // animates toward 900. volumeLevel is set before the animation starts, so the end handler
        // sees the new target.
        int maxVol = volumeHelper.getMaxVolume();
        int mTo = (int) (maxVol * ratio);
        ValueAnimator animator = ValueAnimator.ofFloat(volumeLevel * 100, mTo * 100);
        volumeLevel = mTo;
        animator.setEvaluator(floatEvaluator);
        animator.setDuration(600);
        animator.addUpdateListener(new VolumeAnimatorUpdateListener(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The stream volume is written only here, at the end; the index is also stored
                // under "volume_degree", and the ratio uses the maximum captured when the
                // animation started.
                MainActivity activity = MainActivity.this;
                AudioManager manager = activity.volumeHelper.audioManager;
                if (manager != null) {
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC, activity.volumeLevel, 128);
                }
                PrefsStore.put(MainActivity.this.context, "volume_degree", activity.volumeLevel);
                volumeRatio = (float) volumeLevel / maxVol;
                updatePresetSelection(boostDegree, volumeRatio);

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    /**
     * Animates the boost dial from the current boost level to the given ratio of the maximum.
     */
    public final void animateBoostDegree(float ratio) {
        // On this scale, 8000 units cover 270 degrees of dial starting at 45, so angle = 45 + 270
        // × units / 8000. Ratio 0.3 gives 2400 units and 126 degrees, ratio 1 gives 315, and ratio
        // 0 gives 45.
        int maximumBoostDegree = 8000;
        // Taken from the previous volumePercent before it is overwritten below; a previous 2400
        // starts the animation at 126 degrees.
        float fromDegree = volumePercent * 270.0f;
        volumePercent = (int) (ratio * maximumBoostDegree);
        float targetDegree = 45.0f + (270.0f * volumePercent / maximumBoostDegree);
        ValueAnimator animator =
                ValueAnimator.ofFloat(45.0f + fromDegree / maximumBoostDegree, targetDegree);

        animator.setDuration(600);
        animator.setEvaluator(floatEvaluator);
        // 动画更新监听器
        animator.addUpdateListener(new DegreeAnimatorUpdateListener(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Marks the dial as moving, so onResume skips updating the preset highlight.
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The new units go to the service and the angle is stored under "boost_degree"
                // before startBoostService runs, because that method reads the stored angle to
                // decide whether to start or stop. The highlight is then recomputed and the flag
                // is cleared.
                if (remoteService != null) {
                    try {
                        remoteService.setBoost(volumePercent);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                PrefsStore.put(MainActivity.this.context, "boost_degree", targetDegree);
                startBoostService();
                boostDegree = VolumeMath.degreeToPercent(targetDegree);
                updatePresetSelection(boostDegree, volumeRatio);

                animating = false;

            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

}
