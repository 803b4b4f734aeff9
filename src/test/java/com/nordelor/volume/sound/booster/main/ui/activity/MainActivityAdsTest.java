/*
 * Tests how MainActivity ties boost presets, the theme button and their ads to volume and gain
 * under Robolectric. Each test opens the activity against a real BoostVolumeService whose binder
 * answers the activity's bind. The music volume is 15 and the stored dial 126 degrees, which is 30
 * percent and a gain of 2400. Ads come only from fills a test queues, so with none queued, actions
 * go straight on. With fills, an interstitial runs first with volume lowered and gain at 0, both
 * given back when it closes.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;
import com.nordelor.volume.sound.booster.main.ui.view.NativeAdTemplateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import adconfig.AdConfig;
import interstitial.AdManager;
import nativead.NativeAdManager;
import units.AdUnitKey;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {
    final Application app = RuntimeEnvironment.getApplication();
    BoostVolumeService service;
    ActivityController<MainActivity> c;
    MainActivity a;

    /**
     * Records which activity it was shown on, then shows as usual.
     */
    static class ShownAd extends InterstitialAd {
        Activity on;

        @Override
        public void show(Activity activity) {
            on = activity;
            super.show(activity);
        }
    }

    @Before
    public void reset() {
        // Static fields outlive a test, so the bound remote and the native ad maps are cleared and
        // platform 1 is chosen each time.
        MainActivity.remoteService = null;
        for (AdFormat f : AdFormat.values()) while (MobileAds.takeFill(f) != null);
        NativeAdManager.instance.loadingMap.clear();
        NativeAdManager.instance.adCache.clear();
        AdConfig.getConfig().platform = 1;
        // Fixed preferences start every test from the same state: already rated, and the dial at
        // 126 degrees.
        PrefsStore.put(app, "has_rated", true);
        PrefsStore.put(app, "boost_degree", 126f);
    }

    /** Runs what a last click posted, so ButterKnife's static click debounce is open again for the next test. */
    @After
    public void settle() {
        idle(0);
    }

    void open() {
        service = Robolectric.buildService(BoostVolumeService.class).create().get();
        // Registers the service's binder for bindService to this component, so the activity's bind
        // connects to this very service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BoostVolumeService.class), service.onBind(new Intent()));
        c = Robolectric.buildActivity(MainActivity.class).create();
        a = c.get();
        // Stream 3 is the music stream; its volume is set after create and before start.
        a.audioManager.setStreamVolume(3, 15, 0);
        c.start().postCreate(null).resume().visible();
        idle(0);
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    int volume() {
        return a.audioManager.getStreamVolume(3);
    }

    int gain() {
        // Target gain in mB, as the service's enhancer holds it.
        return (int) service.loudnessEnhancer.getTargetGain();
    }

    String started() {
        // Consumes the next started intent, so each call sees a new start or null.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    void click(int id) {
        a.findViewById(id).performClick();
    }

    void fillInterstitials(int n) {
        // Queues n fills and has AdManager load; idling delivers them before the test clicks.
        for (int i = 0; i < n; i++) MobileAds.queueFill(AdFormat.INTERSTITIAL, new Object());
        AdManager.getInstance().load(app, null);
        idle(0);
    }

    @Test
    public void withoutFillPresetsAndThemeGoStraightOn() {
        open();
        click(R.id.rl_preset_100);
        // 700 ms between clicks lets the click debounce and the delayed preset work run.
        idle(700);
        click(R.id.rl_preset_130);
        assertTrue(a.mRlPreset130.isSelected());
        assertEquals(15, volume());
        idle(700);
        // Preset 130 is a 30 percent boost: 30*80 = 2400, applied once the delay has passed; with
        // no ad the volume stays 15.
        assertEquals(2400, gain());
        click(R.id.iv_skin);
        assertEquals(ThemeChoiceActivity.class.getName(), started());
        assertEquals(2400, gain());
    }

    @Test
    public void filledAdRunsFirstWithVolumeLoweredThenPresetAndThemeGoOn() {
        open();
        click(R.id.rl_preset_100);
        idle(700);
        // Two fills: one for the preset click, one for the theme click.
        fillInterstitials(2);
        click(R.id.rl_preset_130);
        // With an ad ready the preset waits: it is not selected yet, and the volume drops from 15
        // to 4 while the ad runs.
        assertFalse(a.mRlPreset130.isSelected());
        assertEquals(4, volume());
        idle(700);
        // After the ad the preset is applied and the volume given back.
        assertTrue(a.mRlPreset130.isSelected());
        assertEquals(2400, gain());
        assertEquals(15, volume());

        assertTrue(AdManager.getInstance().canShow());
        click(R.id.iv_skin);
        // The theme start waits as well, with gain 0 and volume 4 during the ad. After idling, the
        // theme screen starts, gain and volume return, and no ad is left.
        assertNull(started());
        assertEquals(0, gain());
        assertEquals(4, volume());
        idle(0);
        assertEquals(ThemeChoiceActivity.class.getName(), started());
        assertEquals(2400, gain());
        assertEquals(15, volume());
        assertFalse(AdManager.getInstance().canShow());
    }

    @Test
    public void adOnAFreshScreenGivesBackTheVolumeAndBoostItOpenedWith() {
        open();
        fillInterstitials(2);
        click(R.id.iv_skin);
        assertEquals(0, gain());
        idle(0);
        assertEquals(2400, gain());
        assertEquals(15, volume());

        // Moving the seekbar to 1300, as a user would, sets the volume to 13.
        shadowOf(a.mSeekbarVolume).getOnSeekBarChangeListener().onProgressChanged(a.mSeekbarVolume, 1300, true);
        assertEquals(13, volume());
        click(R.id.iv_skin);
        // The ad lowers from whatever volume is current, 13 to 3 here, and gives back 13, not the
        // 15 the screen opened with.
        assertEquals(3, volume());
        idle(0);
        assertEquals(13, volume());
    }

    @Test
    public void nativeAdIsRequestedAtOpenAndAfterRefreshIntervalShownAndReleasedOnDestroy() {
        open();
        NativeAdTemplateView t = a.mNativeAdTemplateView;
        AdUnitKey unit = NativeAdManager.getConfig().unit;
        // No native fill was queued at open, so the first request failed: state 2.
        assertEquals(2, unit.state);
        ColorDrawable icon = new ColorDrawable(0xFFFF0000);
        NativeAd first = new NativeAd("Head", "Body", "Get", null, new NativeAd.Image(icon), null, null);
        NativeAd second = new NativeAd("Head2", "Body2", " ", 4.5, null, null, null);
        MobileAds.queueFill(AdFormat.NATIVE, first);
        // Resuming without moving loadTime back leaves the template hidden.
        resume(0);
        assertEquals(View.GONE, t.getVisibility());
        // Moving loadTime back 61 s passes the refresh interval, so this resume requests and shows
        // the first ad.
        resume(61000);
        assertEquals(View.VISIBLE, t.getVisibility());
        assertEquals("Head", text(t, R.id.tv_primary));
        assertEquals("Body", text(t, R.id.tv_secondary));
        // A null rating hides the rating row.
        assertEquals(View.GONE, t.findViewById(R.id.layout_rating).getVisibility());
        assertEquals("Get", text(t, R.id.btn_cta));
        assertSame(icon, ((ImageView) t.findViewById(R.id.iv_icon)).getDrawable());
        assertSame(first, t.getNativeAdView().getNativeAd());

        MobileAds.queueFill(AdFormat.NATIVE, second);
        // The refresh interval has passed again, but a loaded ad is kept until it expires, so the
        // first one stays.
        resume(61000);
        assertSame(first, t.getNativeAdView().getNativeAd());
        // Pushing loadedAt back by the whole expiry makes the loaded ad expired, so the next
        // resume replaces the first ad and destroys it.
        unit.loadedAt -= unit.expiryMillis;
        resume(0);
        assertSame(second, t.getNativeAdView().getNativeAd());
        assertTrue(first.isDestroyed());
        assertEquals("Head2", text(t, R.id.tv_primary));
        // For the second ad the secondary text is hidden and the rating row shows 4.5. A blank
        // call to action still leaves the button reading Get, and a null icon hides the icon view.
        assertEquals(View.GONE, t.findViewById(R.id.tv_secondary).getVisibility());
        assertEquals("4.5", text(t, R.id.tv_rating));
        assertEquals(4.5f, ((RatingBar) t.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertEquals("Get", text(t, R.id.btn_cta));
        assertEquals(View.GONE, t.findViewById(R.id.iv_icon).getVisibility());

        // Destroying releases everything: the ad is destroyed, the template detached with its tag
        // cleared, the unit back to idle (0) and the cache emptied.
        c.pause().stop().destroy();
        assertTrue(second.isDestroyed());
        assertNull(t.getParent());
        assertNull(t.getTag());
        assertEquals(0, unit.state);
        assertTrue(NativeAdManager.instance.adCache.isEmpty());
    }

    void resume(long back) {
        // Moves loadTime back by back ms so the last load looks that much older before the pause
        // and resume.
        NativeAdManager.getConfig().unit.loadTime -= back;
        c.pause().resume();
        idle(0);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void entryAdIsLoadedAndShownOnCreateByEitherPlatform() {
        // Runs once per platform value and opens a fresh activity each time. In both runs the
        // queued interstitial is shown on the new activity during create, and the entry unit ends
        // loaded.
        for (int platform = 1; platform <= 2; platform++) {
            AdConfig.getConfig().platform = platform;
            ShownAd ad = new ShownAd();
            MobileAds.queueFill(AdFormat.INTERSTITIAL, ad);
            open();
            assertSame(a, ad.on);
            assertEquals(1, AdConfig.getConfig().adUnit.state);
        }
    }
}
