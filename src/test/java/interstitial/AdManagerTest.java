/*
 * A single Robolectric test walking AdManager's interstitial flow against the Mobile Ads classes
 * here, where loads succeed only with fills queued through MobileAds.queueFill and answers arrive
 * when the main looper is idled. The callback records every onComplete flag in done, and
 * settings.unit.state is traced through 0, 3, 1 and 2 as loads start, finish and run dry.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.AdInitializer;
import config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    final AdManager manager = AdManager.getInstance();
    final List<Boolean> done = new ArrayList<>();
    final InterstitialCallback callback = new InterstitialCallback(0) {
        @Override
        public void onComplete(boolean showed) {
            done.add(showed);
        }
    };

    @Test
    public void canShowNeedsLoadedAdAndSwitchAndShowReportsCloseOrFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drains every format's queue first so fills left by other tests cannot satisfy a load
        // here.
        for (AdFormat f : AdFormat.values()) while (MobileAds.takeFill(f) != null);
        AdInitializer.instance.init();
        AdConfig settings = AdInitializer.instance.getSettings();
        settings.enabled = true;
        settings.unit.state = 0;
        // With no loaded ad, canShow is false and show reports false at once, without idling.
        assertFalse(manager.canShow());
        manager.show(activity, "p", callback);
        assertEquals(List.of(false), done);

        // Two fills: the load takes one and the reload after the first show takes the other, which
        // is why canShow is true again later and the final reload finds none.
        MobileAds.queueFill(AdFormat.INTERSTITIAL, new Object());
        MobileAds.queueFill(AdFormat.INTERSTITIAL, new Object());
        manager.load(activity, null);
        // State is 3 while the load's posted answer waits on the looper and 1 once it arrives.
        assertEquals(3, settings.unit.state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, settings.unit.state);
        // With the switch off, a loaded ad is not shown and the callback still gets false.
        settings.enabled = false;
        assertFalse(manager.canShow());
        manager.show(activity, "p", callback);
        assertEquals(List.of(false, false), done);

        settings.enabled = true;
        assertTrue(manager.canShow());
        manager.show(activity, "p", callback);
        // Showing uses up the ad at once, but the true completion comes only after idling, when
        // the posted show and dismiss callbacks run.
        assertFalse(manager.canShow());
        assertEquals(2, done.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(false, false, true), done);
        assertTrue(manager.canShow());
        manager.show(activity, "p", callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The second show's reload finds no queued fill, leaving state 2.
        assertEquals(2, settings.unit.state);
    }
}
