/*
 * Tests how SignalProvider collects ad query signals. Each collectPlacementSignal call takes a
 * queued fill of the AdFormat matching its UnityAdFormat and, once the main looper runs the posted
 * answer, stores the QueryInfo in SignalsStorage by placement and records its query string, or the
 * error, in SignalsResult. Every call leaves the DispatchGroup once, on success or failure, and
 * onDone, counted in runs, fires when all members set by count have left.
 */
package signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;
import com.unity3d.scar.adapter.common.signals.SignalsResult;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;

@RunWith(RobolectricTestRunner.class)
public class SignalProviderTest {
    final Context context = RuntimeEnvironment.getApplication();
    final SignalsStorage<QueryInfo> storage = new SignalsStorage<>();
    final SignalProvider provider = new SignalProvider(storage);
    final SignalsResult result = new SignalsResult();
    final DispatchGroup group = new DispatchGroup();
    int runs;

    @Before
    public void setUp() {
        // Queued fills would otherwise carry over from other tests; runs counts how often the
        // group completes.
        for (AdFormat f : AdFormat.values()) while (MobileAds.takeFill(f) != null);
        group.onDone = () -> runs++;
    }

    @Test
    public void placementSignalsAreGeneratedInTheMatchingFormatStoredAndTheGroupRunsOnce() {
        // UnityAdFormat.values()[i] is paired with formats[i], so the enum's first three constants
        // must be interstitial, rewarded and banner in that order.
        AdFormat[] formats = {AdFormat.INTERSTITIAL, AdFormat.REWARDED, AdFormat.BANNER};
        QueryInfo[] infos = new QueryInfo[3];
        group.count = 3;
        for (int i = 0; i < 3; i++) {
            MobileAds.queueFill(formats[i], infos[i] = new QueryInfo("q" + i));
            provider.collectPlacementSignal(context, "p" + i, UnityAdFormat.values()[i], group, result);
        }
        // Answers are posted, so nothing is stored and the group has not completed before idling.
        assertEquals(0, runs);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            assertSame(infos[i], storage.get("p" + i));
            assertEquals("q" + i, result.signals.get("p" + i));
        }
        assertNull(result.errorMessage);
        // Three members leave and onDone runs exactly once.
        assertEquals(1, runs);
    }

    @Test
    public void failedOrPlacementlessSignalStoresTheErrorAndLeavesTheGroup() {
        group.count = 2;
        // No REWARDED fill is queued, so the call fails, stores nothing and leaves one of two
        // members, keeping runs at 0.
        provider.collectPlacementSignal(context, "p", UnityAdFormat.REWARDED, group, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No ad network for REWARDED", result.errorMessage);
        assertNull(storage.get("p"));
        assertEquals(0, runs);
        // collectSignal without a placement is refused with an "Operation Not supported" message
        // and leaves the group without idling, which completes it.
        provider.collectSignal(context, UnityAdFormat.BANNER, group, result);
        assertTrue(result.errorMessage.startsWith("Operation Not supported"));
        assertEquals(1, runs);
    }
}
