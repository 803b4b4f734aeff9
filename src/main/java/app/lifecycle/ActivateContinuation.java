/*
 * Chained after a fetch task, so activation runs only once the fetch has succeeded. The returned
 * task is activate's own, true when new values became active.
 */
package app.lifecycle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import config.RemoteConfigManager;

/** Activates the fetched remote config values once the fetch is done. */
public final class ActivateContinuation implements SuccessContinuation<Void, Boolean> {
    public final RemoteConfigManager manager;

    public ActivateContinuation(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public Task<Boolean> then(Void unused) {
        return manager.activate();
    }
}
