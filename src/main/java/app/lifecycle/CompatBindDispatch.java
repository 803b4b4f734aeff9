/*
 * Static forwarders. One binds a service through the Context.bindService overload that delivers
 * ServiceConnection callbacks on the given executor. The other passes a pre-started event to one
 * ActivityCallbacks for ActivityTracker.
 */
package app.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class CompatBindDispatch {
    public static boolean bindServiceCompat(Context context, Intent intent, ServiceConnection serviceConnection, int i, Executor executor) {
        return context.bindService(intent, i, executor, serviceConnection);
    }

    public static void dispatchPreStarted(Activity activity, ActivityCallbacks activityCallbacks) {
        activityCallbacks.onActivityPreStarted(activity);
    }
}
