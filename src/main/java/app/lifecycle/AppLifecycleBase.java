/*
 * Application base that owns app-wide lifecycle state: the activity counters and one-shot flags
 * driven by ActivityTracker, the lists of ActivityCallbacks and AppStateListener to notify, and a
 * main-thread handler for the delayed stop task. onCreate registers the tracker and, in secondary
 * processes, sets up WebView storage. It then starts a Remote Config fetch whose outcome sets
 * state and is reported to FetchListeners, and installs the splash controller's listeners.
 * addListener and notifyInitResult lock the same monitor, so each listener is either queued before
 * notification or answered from state.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.tasks.Task;

import splash.ActivityLifecycleListener;
import splash.ResetTask;
import splash.SplashAdController;
import config.RemoteConfigManager;
import util.LogUtil;
import executor.DirectExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AppLifecycleBase extends Application {

    @SuppressLint({"StaticFieldLeak"})
    public static AppLifecycleBase instance = null;
    /**
     * Static record of the last lifecycle notification. The code here writes 0 on created, 1 on
     * started, 2 on resumed, 4 from dispatchForeground and 5 from dispatchBackground.
     */
    public static int lastState = 0;
    public final ArrayList<ActivityCallbacks> callbacks;
    public int createdCount;
    public boolean createFlag;
    public int resumedCount;
    public boolean resumeFlag;
    public boolean startFlag;
    /**
     * Init result: 0 while the fetch is pending, 1 after success, 2 after failure. addListener
     * branches on it.
     */
    public int state;
    public int startedCount;
    /**
     * FetchListeners waiting while state is 0; notifyInitResult empties it.
     */
    public final ArrayList<FetchListener> initCallbacks = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<AppStateListener> lifecycleListeners = new ArrayList<>();
    public final DelayedStopTask delayedStopTask = new DelayedStopTask(this);

    /**
     * Runs under the same monitor as addListener. The outcome for every listener comes from
     * task.isSuccessful(), not from state.
     */
    public static void notifyInitResult(AppLifecycleBase appLifecycleBase, Task task) {
        synchronized (appLifecycleBase) {
            LogUtil.decode(new byte[]{},
                    new byte[]{});
            appLifecycleBase.initCallbacks.size();
            // Iterates a copy and then clears the queue, so each queued listener is called once. A
            // listener that calls addListener from its callback re-enters the lock and, because
            // state is already nonzero by then, is answered at once instead of queued.
            ArrayList arrayList = new ArrayList(appLifecycleBase.initCallbacks);
            for (int i = 0; i < arrayList.size(); i++) {
                LogUtil.decode(new byte[]{},
                        new byte[]{});
                if (task.isSuccessful()) {
                    ((FetchListener) arrayList.get(i)).onSuccess();
                } else {
                    ((FetchListener) arrayList.get(i)).onFailure();
                }
            }
            arrayList.clear();
            appLifecycleBase.initCallbacks.clear();
        }
    }

    /**
     * State 0 queues the listener and ignores null. State 1 calls onSuccess at once and any other
     * value calls onFailure, so passing null in those states throws NullPointerException.
     */
    public final synchronized void addListener(FetchListener fetchListener) {
        int i = this.state;
        if (i == 0) {
            if (fetchListener != null) {
                this.initCallbacks.add(fetchListener);
            }
        } else if (i == 1) {
            fetchListener.onSuccess();
        } else {
            fetchListener.onFailure();
        }
    }

    public final void dispatchBackground() {
        // Needs createdCount back at zero and startFlag set. It removes the pending stop task,
        // re-arms createFlag so the next first created activity fires onCreated, and then notifies
        // onBackground.
        if (this.createdCount == 0 && this.startFlag) {
            this.handler.removeCallbacks(this.delayedStopTask);
            this.createFlag = true;
            LogUtil.decode(new byte[]{}, new byte[]{});
            Iterator<AppStateListener> it = this.lifecycleListeners.iterator();
            while (it.hasNext()) {
                AppStateListener next = it.next();
                if (next != null) {
                    next.onBackground();
                }
            }
            lastState = 5;
        }
    }

    public final void dispatchForeground() {
        // Needs startedCount at zero and resumeFlag set. It re-arms startFlag so the next first
        // started activity fires onStarted again.
        if (this.startedCount == 0 && this.resumeFlag) {
            this.startFlag = true;
            LogUtil.decode(new byte[]{}, new byte[]{});
            Iterator<AppStateListener> it = this.lifecycleListeners.iterator();
            while (it.hasNext()) {
                AppStateListener next = it.next();
                if (next != null) {
                    next.onForeground();
                }
            }
            lastState = 4;
        }
    }

    // True when the current process name equals the package name (or cannot be determined).
    public final boolean isMainProcess() {
        String packageName;
        ActivityManager activityManager = (ActivityManager) getSystemService(LogUtil.decode(new byte[]{}, new byte[]{}));
        ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
        // Finds this process's entry by pid. Exceptions are printed and swallowed, which leaves
        // the entry null.
        try {
            if (activityManager != null) {
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses != null && !runningAppProcesses.isEmpty()) {
                    Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo next = it.next();
                        if (next.pid == android.os.Process.myPid()) {
                            runningAppProcessInfo = next;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no matching entry, the package name is compared with itself, so the method returns
        // true.
        if (runningAppProcessInfo == null) {
            packageName = getPackageName();
        } else {
            packageName = runningAppProcessInfo.processName;
        }
        return packageName.equals(getPackageName());
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = this;
        }
        // Registered first, so the tracker sees every activity created from here on.
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
        // Secondary processes only. On API 28 and above, WebView gets a data directory suffix cut
        // from the process name at the first occurrence of a decoded string; nothing is set if
        // that string does not occur. The suffix must be set before any WebView is created in the
        // process.
        if (!isMainProcess()) {
            ProcessBootstrap.init(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    String processName = Application.getProcessName();
                    int indexOf = processName.indexOf(LogUtil.decode(new byte[]{},
                            new byte[]{}));
                    if (indexOf > -1) {
                        WebView.setDataDirectorySuffix(processName.substring(indexOf));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.decode(new byte[]{}, new byte[]{});
        // The fetch starts in every process with a zero minimum interval. FetchCompleteListener
        // and FetchResultListener move state on from 0.
        this.state = 0;
        RemoteConfigManager.getInstance().fetchHandler.fetch(0L).onSuccessTask(DirectExecutor.INSTANCE, new FetchDoneContinuation()).addOnCompleteListener(new FetchCompleteListener(this));
        SplashAdController splashController = SplashAdController.instance;
        // The previous listener is removed before a new one is installed, so repeated setup never
        // leaves two registered. The reset task is swapped the same way in lifecycleListeners.
        this.callbacks.remove(splashController.lifecycleListener);
        ActivityLifecycleListener activityLifecycleListener = new ActivityLifecycleListener(splashController);
        splashController.lifecycleListener = activityLifecycleListener;
        this.callbacks.add(activityLifecycleListener);
        this.lifecycleListeners.remove(splashController.resetTask);
        splashController.resetTask = null;
        ResetTask resetTask = new ResetTask(splashController);
        splashController.resetTask = resetTask;
        this.lifecycleListeners.add(resetTask);
        // Created once and registered as a second lifecycle callback, after the tracker.
        if (ObserverRegistry.instance == null) {
            ObserverRegistry.instance = new ActivityObserver();
        }
        registerActivityLifecycleCallbacks(ObserverRegistry.instance);
    }

    public interface FetchListener {
        void onFailure();

        void onSuccess();
    }

    public AppLifecycleBase() {
        LogUtil.decode(new byte[]{}, new byte[]{});
        // All counters start at zero and all flags true, so the first created, started and resumed
        // activity each fire their notification.
        this.createdCount = 0;
        this.startedCount = 0;
        this.resumedCount = 0;
        this.resumeFlag = true;
        this.startFlag = true;
        this.createFlag = true;
        this.state = 0;
        this.callbacks = new ArrayList<>();
    }
}
