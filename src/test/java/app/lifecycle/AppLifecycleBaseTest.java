/*
 * Tests the application's activity tracking and remote config fetch under Robolectric. Each test
 * starts with no application, remote config or cached dialog config. The fetch reads a fresh
 * temporary JSON file named by the remote_config.file system property. The application is created
 * lazily on the first getApplication, so it always starts after this setup. Fetch outcomes reach
 * FetchListeners through the main looper, so tests idle it before checking state.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.nordelor.volume.sound.booster.main.ui.activity.PolicyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import config.RemoteConfigManager;
import splash.ConfigStore;
import splash.DialogConfig;
import splash.SplashAdController;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppLifecycleBaseTest {
    final List<String> events = new ArrayList<>();
    File source;

    @Before
    public void freshStart() throws Exception {
        // Clearing the singletons makes the lazily created application and its fetch start from
        // nothing in every test.
        AppLifecycleBase.instance = null;
        RemoteConfigManager.instance = null;
        ConfigStore.getInstance().cachedConfig = null;
        source = File.createTempFile("remote", ".json");
        source.deleteOnExit();
        System.setProperty("remote_config.file", source.getPath());
    }

    @After
    public void noSource() {
        // Cleared so other test classes do not read this test's file.
        System.clearProperty("remote_config.file");
    }

    /**
     * Writes the values before the application is first touched, then registers a listener that
     * records the outcome. The empty-events check shows no outcome is delivered during the call
     * itself.
     */
    AppLifecycleBase start(String values) throws Exception {
        Files.write(source.toPath(), values.getBytes());
        AppLifecycleBase app = (AppLifecycleBase) RuntimeEnvironment.getApplication();
        app.addListener(new AppLifecycleBase.FetchListener() {
            public void onFailure() {
                events.add("failure");
            }

            public void onSuccess() {
                events.add("success");
            }
        });
        assertEquals(Arrays.asList(), events);
        return app;
    }

    /**
     * A dynamic proxy implementing both listener interfaces that records each called method's
     * name, in order.
     */
    AppStateListener recorder() {
        return (AppStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AppStateListener.class, ActivityCallbacks.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return null;
                });
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; 0 runs only what is
     * already due.
     */
    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void trackerTellsListenersAndCallbacksAndTheStopTaskSendsTheAppToTheBackground() {
        AppLifecycleBase app = (AppLifecycleBase) RuntimeEnvironment.getApplication();
        AppStateListener recorder = recorder();
        app.lifecycleListeners.add(recorder);
        app.callbacks.add((ActivityCallbacks) recorder);
        // setup creates, starts and resumes the activity, which the tracker counts once each.
        ActivityController<PolicyActivity> policy = Robolectric.buildActivity(PolicyActivity.class).setup();
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(app.createdCount, app.startedCount, app.resumedCount));
        SplashAdController dialog = SplashAdController.instance;
        dialog.showCount = 3;
        dialog.lastResult = new DialogConfig();
        // Taking the activity to destroyed drops every count to 0, but the move to the background
        // is queued rather than done at once.
        policy.saveInstanceState(new Bundle()).pause().stop().destroy();
        // The background step falls due at 700 ms. After 699, every activity callback has arrived
        // but the dialog controller is still untouched.
        idle(699);
        List<String> activity = Arrays.asList("onActivityPreCreated", "onActivityCreated", "onCreated",
                "onActivityPostCreated", "onActivityPreStarted", "onActivityStarted", "onStarted",
                "onActivityPostStarted", "onActivityPreResumed", "onActivityResumed", "onResumed",
                "onActivityPostResumed", "onActivityPreSaveInstanceState", "onActivitySaveInstanceState",
                "onActivityPostSaveInstanceState", "onActivityPrePaused", "onActivityPaused",
                "onActivityPostPaused", "onActivityPreStopped", "onActivityStopped", "onActivityPostStopped",
                "onActivityPreDestroyed", "onActivityDestroyed", "onActivityPostDestroyed");
        assertEquals(activity, events);
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(app.createdCount, app.startedCount, app.resumedCount));
        assertEquals(3, dialog.showCount);
        // The last millisecond runs the stop task. Listeners hear onPaused, onForeground and
        // onBackground in that order, the dialog controller's count and last result are reset, and
        // lastState becomes 5.
        idle(1);
        assertEquals(Arrays.asList("onPaused", "onForeground", "onBackground"), events.subList(activity.size(), events.size()));
        assertEquals(0, dialog.showCount);
        assertNull(dialog.lastResult);
        assertEquals(5, AppLifecycleBase.lastState);
    }

    @Test
    public void movingBetweenActivitiesKeepsTheAppResumed() {
        // The second activity resumes before the first stops, so the resumed count never reaches
        // 0. No stop task is queued, and 2 s later listeners have heard nothing.
        AppLifecycleBase app = (AppLifecycleBase) RuntimeEnvironment.getApplication();
        ActivityController<PolicyActivity> first = Robolectric.buildActivity(PolicyActivity.class).setup();
        app.lifecycleListeners.add(recorder());
        ActivityController<PolicyActivity> second = Robolectric.buildActivity(PolicyActivity.class).create().start();
        first.pause();
        second.resume();
        first.stop().destroy();
        idle(2000);
        assertEquals(Arrays.asList(), events);
        assertEquals(Arrays.asList(1, 1, 1), Arrays.asList(app.createdCount, app.startedCount, app.resumedCount));
    }

    @Test
    public void fetchSucceedsThenASecondFetchWithTheStoredIntervalActivates() throws Exception {
        AppLifecycleBase app = start("{\"k\": \"first\"}");
        // State 0: the fetch has not completed during start.
        assertEquals(0, app.state);
        // A zero minimum interval is stored and the file rewritten before the looper runs, so the
        // fetch run by idle(0) reads second. State 1 means success, and the value is active.
        app.getSharedPreferences("remote_config_metadata", 0).edit().putLong("minimum_fetch_interval_in_seconds", 0).commit();
        Files.write(source.toPath(), "{\"k\": \"second\"}".getBytes());
        idle(0);
        assertEquals(1, app.state);
        assertEquals("second", RemoteConfigManager.getInstance().getString("k"));
        // A listener added after success is told at once, without idling.
        app.addListener(new AppLifecycleBase.FetchListener() {
            public void onFailure() {
            }

            public void onSuccess() {
                events.add("later success");
            }
        });
        assertEquals(Arrays.asList("success", "later success"), events);
    }

    @Test
    public void failedFetchSetsStateTwoAndTellsListenersOfTheFailure() throws Exception {
        // An unparseable source leaves state 2 and key k unset.
        AppLifecycleBase app = start("not json");
        idle(0);
        assertEquals(2, app.state);
        assertEquals("", RemoteConfigManager.getInstance().getString("k"));
        // A listener added after a failure gets onFailure immediately, as the recorded events
        // show.
        app.addListener(new AppLifecycleBase.FetchListener() {
            public void onFailure() {
                events.add("later failure");
            }

            public void onSuccess() {
            }
        });
        assertEquals(Arrays.asList("failure", "later failure"), events);
    }
}
