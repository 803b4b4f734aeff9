package app.lifecycle;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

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
            com.google.firebase.remoteconfig.internal.b_2 configFetcher = remoteConfigManager.remoteConfig;
            com.google.firebase.remoteconfig.internal.c metadata = configFetcher.h;
            metadata.getClass();
            long defaultInterval = com.google.firebase.remoteconfig.internal.b_2.j;
            Task fetchTask = configFetcher.a(metadata.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval))
                    .onSuccessTask(DirectExecutor.INSTANCE, new SecondFetchDoneContinuation());
            ActivateContinuation continuation = new ActivateContinuation(remoteConfigManager);
            fetchTask.onSuccessTask(remoteConfigManager.executor, continuation).addOnSuccessListener(new FetchResultListener(this, task));
        } else {
            appLifecycleBase.state = 2;
            AppLifecycleBase.notifyInitResult(appLifecycleBase, task);
        }
    }
}
