/*
 * Bridges query-info generation to a signal listener: success forwards the placement, query string
 * and query info, while failure records the error on the listener's shared result and counts the
 * dispatch group down, running its completion action once the count reaches zero or below.
 */
package signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import com.unity3d.scar.adapter.common.signals.SignalCallbackListener;

/**
 * Passes the generated query info, or the failure reason, on to the signal listener.
 */
public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    public final String placement;
    public final SignalCallbackListener listener;

    public QueryInfoCallback(String placement, SignalCallbackListener listener) {
        this.placement = placement;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        final String signal = queryInfo.getQuery();
        listener.onSuccess(placement, signal, queryInfo);
    }

    @Override
    public void onFailure(String error) {
        listener.result.errorMessage = error;
        com.unity3d.scar.adapter.common.DispatchGroup manager = listener.group;
        // Locking the group keeps the decrement and the zero check together, so two completions
        // cannot both act on the same count.
        synchronized (manager) {
            manager.count--;
            if (manager.count <= 0) {
                Runnable runnable = manager.onDone;
                if (runnable != null)
                    runnable.run();
            }
        }
    }
}
