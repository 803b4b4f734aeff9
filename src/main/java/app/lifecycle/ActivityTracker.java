/*
 * Receives every activity lifecycle event from the platform, passes it to each ActivityCallbacks
 * in the app's callbacks list, and keeps the app-wide created, started and resumed counters on
 * AppLifecycleBase. When a counter moves off zero while its matching flag is set, it clears the
 * flag, notifies each non-null AppStateListener and records lastState. Decrements hand off to
 * dispatchBackground, dispatchForeground or the delayed stop task. The pre and post variants are
 * passed on only on API 29 and above. Counters are plain fields and are updated from the platform
 * callbacks, which arrive on the main thread.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared state owner: every callback reads and writes the counters, flags and listener lists
     * on this object.
     */
    public final AppLifecycleBase app;

    public ActivityTracker(AppLifecycleBase appLifecycleBase) {
        this.app = appLifecycleBase;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Lazily creates the shared ActivityHolder, rechecking inside the class lock so that
        // threads racing here create only one instance.
        if (ActivityHolder.instance == null) {
            synchronized (ActivityHolder.class) {
                if (ActivityHolder.instance == null) {
                    ActivityHolder.instance = new ActivityHolder();
                }
            }
        }
        ActivityHolder activityHolder = ActivityHolder.instance;
        activityHolder.getClass();
        new WeakReference(activity);
        AppLifecycleBase appLifecycleBase = this.app;
        // Registered callbacks run before the counter changes, so they come ahead of any onCreated
        // notification. The list is iterated directly, so callbacks must not add or remove entries
        // while being notified.
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityCreated(activity, bundle);
        }
        // Post-increment: i is the count before this activity. Example: for the first activity,
        // createdCount goes from 0 to 1 and i is 0, so with createFlag still true onCreated fires
        // once. A second activity sees i equal to 1 and skips the block.
        int i = appLifecycleBase.createdCount;
        appLifecycleBase.createdCount = i + 1;
        if (i == 0 && appLifecycleBase.createFlag) {
            // The flag is cleared first, so onCreated cannot fire again until dispatchBackground
            // sets createFlag back to true.
            appLifecycleBase.createFlag = false;
            LogUtil.decode(new byte[]{}, new byte[]{});
            Iterator<AppStateListener> listeners = appLifecycleBase.lifecycleListeners.iterator();
            while (listeners.hasNext()) {
                AppStateListener next = listeners.next();
                if (next != null) {
                    next.onCreated();
                }
            }
            AppLifecycleBase.lastState = 0;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(@NonNull Activity activity) {
        AppLifecycleBase appLifecycleBase = this.app;
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityDestroyed(activity);
        }
        // Decrements before dispatchBackground so that it sees the count without this activity.
        // Only a result of zero with startFlag set leads to onBackground.
        appLifecycleBase.createdCount--;
        appLifecycleBase.dispatchBackground();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        AppLifecycleBase appLifecycleBase = this.app;
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityPaused(activity);
        }
        // Pre-decrement: i is the count after this pause. Example: when the only resumed activity
        // pauses, 1 becomes 0, so the delayed stop task is posted on the main handler to run in
        // 700 ms, unless onActivityResumed removes it first.
        int i = appLifecycleBase.resumedCount - 1;
        appLifecycleBase.resumedCount = i;
        if (i == 0) {
            appLifecycleBase.handler.postDelayed(appLifecycleBase.delayedStopTask, 700L);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            // The check only gates each call, so below API 29 no pre or post event is passed on.
            // The platform delivers these events only from API 29 onward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                next.onActivityPostCreated(activity, bundle);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostDestroyed(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Sent through a static helper class under the same API 29 gate; the other
                // helper-based relays below work the same way.
                CompatPostDestroy.dispatchPostDestroyed(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostPaused(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatPersonsGestures.dispatchPostPaused(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostResumed(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatShortcutLocus.dispatchPostResumed(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostSaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                next.onActivityPostSaveInstanceState(activity, bundle);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostStarted(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatPostStart.dispatchPostStarted(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPostStopped(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatTraceLocus.dispatchPostStopped(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                next.onActivityPreCreated(activity, bundle);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreDestroyed(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatTappableInsets.dispatchPreDestroyed(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPrePaused(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatPrePause.dispatchPrePaused(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreResumed(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatLongLivedDisplay.dispatchPreResumed(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreSaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                next.onActivityPreSaveInstanceState(activity, bundle);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreStarted(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatBindDispatch.dispatchPreStarted(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreStopped(@NonNull Activity activity) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            ActivityCallbacks next = it.next();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                CompatPreStop.dispatchPreStopped(activity, next);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(@NonNull Activity activity) {
        // Same lazy ActivityHolder creation as in onActivityCreated.
        if (ActivityHolder.instance == null) {
            synchronized (ActivityHolder.class) {
                if (ActivityHolder.instance == null) {
                    ActivityHolder.instance = new ActivityHolder();
                }
            }
        }
        ActivityHolder activityHolder = ActivityHolder.instance;
        activityHolder.getClass();
        new WeakReference(activity);
        AppLifecycleBase appLifecycleBase = this.app;
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityResumed(activity);
        }
        // Pre-increment: i is the count after this resume, so only the move from 0 to 1 enters the
        // block.
        int i = appLifecycleBase.resumedCount + 1;
        appLifecycleBase.resumedCount = i;
        if (i == 1) {
            // On a first resume while resumeFlag is set, the code clears the flag, notifies
            // onResumed, records lastState as 2 and returns without touching the delayed stop
            // task.
            if (appLifecycleBase.resumeFlag) {
                appLifecycleBase.resumeFlag = false;
                LogUtil.decode(new byte[]{},
                        new byte[]{});
                Iterator<AppStateListener> listeners = appLifecycleBase.lifecycleListeners.iterator();
                while (listeners.hasNext()) {
                    AppStateListener listener = listeners.next();
                    if (listener != null) {
                        listener.onResumed();
                    }
                }
                AppLifecycleBase.lastState = 2;
                return;
            }
            // Otherwise, a resume that lifts the count back from zero removes the stop task posted
            // by onActivityPaused if that task has not run yet.
            appLifecycleBase.handler.removeCallbacks(appLifecycleBase.delayedStopTask);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        Iterator<ActivityCallbacks> it = this.app.callbacks.iterator();
        while (it.hasNext()) {
            // Plain relay: saving state changes no counter or flag.
            it.next().onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(@NonNull Activity activity) {
        AppLifecycleBase appLifecycleBase = this.app;
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityStarted(activity);
        }
        // Post-increment, as in onActivityCreated: onStarted fires only when the started count
        // leaves zero while startFlag is true. startFlag then stays false until dispatchForeground
        // sets it again.
        int i = appLifecycleBase.startedCount;
        appLifecycleBase.startedCount = i + 1;
        if (i == 0 && appLifecycleBase.startFlag) {
            appLifecycleBase.startFlag = false;
            appLifecycleBase.getClass();
            LogUtil.decode(new byte[]{}, new byte[]{});
            Iterator<AppStateListener> listeners = appLifecycleBase.lifecycleListeners.iterator();
            while (listeners.hasNext()) {
                AppStateListener next = listeners.next();
                if (next != null) {
                    next.onStarted();
                }
            }
            AppLifecycleBase.lastState = 1;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        AppLifecycleBase appLifecycleBase = this.app;
        Iterator<ActivityCallbacks> it = appLifecycleBase.callbacks.iterator();
        while (it.hasNext()) {
            it.next().onActivityStopped(activity);
        }
        // Decrements first so dispatchForeground checks the count without this activity. Reaching
        // zero with resumeFlag set re-arms startFlag.
        appLifecycleBase.startedCount--;
        appLifecycleBase.dispatchForeground();
    }
}
