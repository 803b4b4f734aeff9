/*
 * Handles completion of the first Remote Config fetch started in AppLifecycleBase.onCreate. On
 * failure it sets state to 2 and reports to the queued FetchListeners at once. On success it sets
 * state to 1 and chains a second fetch that uses the stored minimum interval, then an activation
 * step on the manager's executor. FetchResultListener turns the Boolean result of that step into
 * the final state before notifying.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

import config.RemoteConfigManager;
import util.LogUtil;
import executor.DirectExecutor;

public final class FetchCompleteListener implements OnCompleteListener<Void> {
    public final AppLifecycleBase app;

    public FetchCompleteListener(AppLifecycleBase appLifecycleBase) {
        this.app = appLifecycleBase;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(@NonNull Task<Void> task) {
        LogUtil.decode(new byte[]{}, new byte[]{});
        LogUtil.decode(new byte[]{},
                new byte[]{});
        AppLifecycleBase appLifecycleBase = this.app;
        if (task.isSuccessful()) {
            appLifecycleBase.state = 1;
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            ConfigFetchHandler configFetcher = remoteConfigManager.fetchHandler;
            ConfigMetadataClient metadata = configFetcher.metadataClient;
            metadata.getClass();
            long defaultInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
            // The interval is read from the metadata preferences and falls back to the library
            // default when none is stored.
            Task fetchTask = configFetcher.fetch(metadata.preferences.getLong("minimum_fetch_interval_in_seconds", defaultInterval))
                    .onSuccessTask(DirectExecutor.INSTANCE, new SecondFetchDoneContinuation());
            ActivateContinuation continuation = new ActivateContinuation(remoteConfigManager);
            // The first, successful task is passed on, so notifyInitResult later sees a successful
            // task on this path.
            fetchTask.onSuccessTask(remoteConfigManager.executor, continuation).addOnSuccessListener(new FetchResultListener(this, task));
        } else {
            appLifecycleBase.state = 2;
            AppLifecycleBase.notifyInitResult(appLifecycleBase, task);
        }
    }
}
