/*
 * Collects ad signals for a group of pending requests. The path without a placement cannot produce
 * a signal, so it writes an error message into the result and counts the dispatch group down. The
 * placement path builds a default ad request, maps the requested format to an ad format and asks
 * the ads library to generate query info. The callback for that request reports to a listener that
 * holds the group, the storage and the result.
 */
package signal;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;
import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;
import com.unity3d.scar.adapter.common.signals.SignalsCollectorBase;
import com.unity3d.scar.adapter.common.signals.SignalsResult;
import com.unity3d.scar.adapter.common.signals.SignalsStorage;

public final class SignalProvider extends SignalsCollectorBase {

    public final SignalsStorage<QueryInfo> queryCallback;

    public SignalProvider(SignalsStorage<QueryInfo> queryCallback) {
        this.queryCallback = queryCallback;
    }

    /**
     * Signal retrieval without a placement id is not supported; reports the error and leaves the group.
     */
    @Override
    public void collectSignal(Context context, UnityAdFormat format, com.unity3d.scar.adapter.common.DispatchGroup manager, SignalsResult signal) {
        String error = String.format("Operation Not supported: %s.",
                "GMA v2000 - SCAR signal retrieval without a placementId not relevant");
        signal.errorMessage = error;
        // The decrement and threshold check run under the group's lock so the completion action
        // sees a consistent count; it fires when the count is zero or below, for example after the
        // last of two pending collectors reports.
        synchronized (manager) {
            manager.count--;
            if (manager.count <= 0) {
                Runnable runnable = manager.onDone;
                if (runnable != null)
                    runnable.run();
            }
        }
    }

    /**
     * Generates query info for the placement in the ad format matching the requested one.
     */
    @Override
    public void collectPlacementSignal(Context context, String placement, UnityAdFormat format, com.unity3d.scar.adapter.common.DispatchGroup manager, SignalsResult signal) {
        AdRequest adRequest = new AdRequest.Builder().build();
        QueryInfoCallback listener = new QueryInfoCallback(placement, new SignalCallbackListener<>(manager, queryCallback, signal));

        com.google.android.gms.ads.AdFormat adFormat;
        // The mapping relies on the enum's declaration order: ordinal 0 gives interstitial, 1
        // rewarded, and 2 or any other ordinal falls back to banner.
        switch (format.ordinal()) {
            case 0:
                adFormat = AdFormat.INTERSTITIAL;
                break;
            case 1:
                adFormat = AdFormat.REWARDED;
                break;
            case 2:
            default:
                adFormat = AdFormat.BANNER;
                break;
        }

        QueryInfo.generate(context, adFormat, adRequest, listener);
    }
}
