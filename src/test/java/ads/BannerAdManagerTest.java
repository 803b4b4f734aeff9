/*
 * Drives BannerAdManager under Robolectric against queued fake ad fills. Each test loads one slot
 * and runs the main looper so the load callbacks fire. It then checks the unit state, the result
 * handed to the waiter, what sits in the slot's container and the logged events.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import interstitial.InterstitialCallback;
import units.AdUnitKey;

@RunWith(RobolectricTestRunner.class)
public class BannerAdManagerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final BannerAdManager manager = new BannerAdManager();
    final AdSlot slot = new AdSlot();
    final AdResultWaiter holder = new AdResultWaiter(AdInitializer.instance, new InterstitialCallback(0));

    @Before
    public void setUp() {
        // Drains any fill every format still holds from earlier tests, so only the fills a test
        // queues answer its requests.
        for (AdFormat f : AdFormat.values()) while (MobileAds.takeFill(f) != null);
        BannerAdManager.getSettings().fallbackEnabled = true;
        slot.unit = new AdUnitKey("u");
        slot.placement = "home";
        slot.container = new FrameLayout(app);
    }

    /**
     * With fill true the fill is queued before the load, so the first request is answered. With
     * false it is queued after, so the first request finds nothing and fails, and the fill is left
     * for any fallback request.
     */
    AdView load(boolean fill) {
        if (fill) MobileAds.queueFill(AdFormat.BANNER, new Object());
        manager.load(app, slot, holder);
        if (!fill) MobileAds.queueFill(AdFormat.BANNER, new Object());
        // Load results arrive through the main looper, so nothing is checked until it has run.
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getAdView(slot.unit, "u");
    }

    int logged(String event) {
        return (int) ShadowLog.getLogsForTag("EventTracker").stream().filter(l -> l.msg.equals(event)).count();
    }

    @Test
    public void loadedBannerIsHandedOnAttachedAndItsImpressionAndClickTracked() {
        AdView view = load(true);
        // State 1 means loaded.
        assertEquals(1, slot.unit.state);
        assertSame(view, ((BannerLoadResult) holder.result).ad);
        assertSame(view, slot.container.getChildAt(0));
        view.getAdListener().onAdImpression();
        view.getAdListener().onAdClicked();
        assertEquals(1, logged("ad_impression: home"));
        assertEquals(1, logged("ad_click: home"));
    }

    @Test
    public void failedBannerMarksStatusHandsErrorOnAndTriesFallbackWhenEnabled() {
        slot.unit.fallbackId = "fb";
        AdView view = load(false);
        // The primary failure is still reported with code 3 while the fallback id fb loads, so the
        // unit ends loaded and the fallback view is attached.
        assertEquals(3, holder.error.code);
        assertEquals(1, slot.unit.state);
        assertEquals("fb", view.getAdUnitId());
        assertSame(view, slot.container.getChildAt(0));

        BannerAdManager.getSettings().fallbackEnabled = false;
        slot.container.removeAllViews();
        load(false);
        // With fallback off the failure stands: state 2, nothing attached, and the queued fill is
        // never taken.
        assertEquals(2, slot.unit.state);
        assertNull(slot.container.getChildAt(0));
        assertNotNull(MobileAds.takeFill(AdFormat.BANNER));
    }
}
