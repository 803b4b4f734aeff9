/*
 * Robolectric tests for the promotion dialog that SplashAdController shows from a DialogConfig.
 * With LazyApplication on, the Application starts only when first requested, so remoteConfig can
 * point the remote_config.file property at a JSON file before startup reads it. The first test
 * lets the splash run until the dialog appears and checks that it holds navigation until
 * cancelled; the second shows a cached config over PolicyActivity and checks how closeable,
 * finishOnClick and visible decide which button dismisses and whether the dialog returns on
 * resume.
 */
package splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.ui.activity.PolicyActivity;
import com.nordelor.volume.sound.booster.main.ui.activity.SplashActivity;
import com.nordelor.volume.sound.booster.main.ui.activity.ThemeGlideActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.lifecycle.AppLifecycleBase;
import config.RemoteConfigManager;
import executor.TaskExecutor;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashAdControllerTest {
    final SplashAdController controller = SplashAdController.instance;

    /**
     * Running both before and after keeps a failed test's singletons, pending work and dialog
     * state out of the next test.
     */
    @Before
    @After
    public void reset() {
        AppLifecycleBase.instance = null;
        RemoteConfigManager.instance = null;
        ConfigStore.getInstance().cachedConfig = null;
        controller.cancelPending();
        controller.showing.set(false);
        controller.config = null;
        controller.dialog = null;
        controller.finishListener = null;
        controller.showCount = 0;
        System.clearProperty("remote_config.file");
    }

    /**
     * The property must be set before getApplication() creates the lazy Application; idle(0) then
     * runs what startup posted.
     */
    void remoteConfig(String values) throws Exception {
        File source = File.createTempFile("remote", ".json");
        source.deleteOnExit();
        Files.write(source.toPath(), values.getBytes());
        System.setProperty("remote_config.file", source.getPath());
        RuntimeEnvironment.getApplication();
        idle(0);
    }

    /**
     * Advances the paused main looper's clock by ms and runs every task due by then; 0 runs only
     * what is already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Ten seconds of looper time lets the splash's timers fire. A marker task on TaskExecutor must
     * run within 5 s or the test fails, and one more second runs what background work posted back.
     */
    static Activity waitOutTheSplash() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(10000);
        CountDownLatch done = new CountDownLatch(1);
        TaskExecutor.getInstance().execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        idle(1000);
        return splash;
    }

    /**
     * Idling after the click applies the dialog's posted reactions before the caller checks them.
     */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle(0);
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void remoteConfigDialogHoldsTheSplashUntilCancelled() throws Exception {
        // The two buttons fill promotion_action and promotion_cancel in order, after the title and
        // subtitle.
        remoteConfig("{\"\": {\"title\": \"Sale\", \"subtitle\": \"Half off\", \"closeable\": true,"
                + " \"buttons\": [{\"text\": \"Get\"}, {\"text\": \"Later\"}]}}");
        Activity splash = waitOutTheSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(controller.showing.get());
        assertEquals(Arrays.asList("Sale", "Half off", "Get", "Later"), Arrays.asList(text(dialog, R.id.promotion_title),
                text(dialog, R.id.promotion_subtitle), text(dialog, R.id.promotion_action), text(dialog, R.id.promotion_cancel)));
        // The remote config is also kept as ConfigStore's cached config.
        assertEquals("Sale", ConfigStore.getInstance().cachedConfig.title);
        // While the dialog shows, the splash starts nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(dialog, R.id.promotion_cancel);
        assertFalse(dialog.isShowing());
        assertFalse(controller.showing.get());
        // A second after cancelling, the splash goes on to ThemeGlideActivity exactly once.
        idle(1000);
        assertEquals(ThemeGlideActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cachedConfigButtonsDismissAsCloseableAndFinishOnClickSay() {
        // Built by hand with closeable and finishOnClick left unset and no buttons, so their
        // defaults decide the clicks below.
        DialogConfig config = new DialogConfig();
        config.setType("");
        config.setTitle("Sale");
        config.setButtons(new ArrayList<>());
        ConfigStore.getInstance().cachedConfig = config;
        ActivityController<PolicyActivity> policy = Robolectric.buildActivity(PolicyActivity.class).setup();
        idle(0);
        Dialog stuck = ShadowDialog.getLatestDialog();
        assertEquals("Sale", text(stuck, R.id.promotion_title));
        // Not closeable, so cancel leaves the dialog up, while the action button, with
        // finishOnClick unset, dismisses it.
        click(stuck, R.id.promotion_cancel);
        assertTrue(stuck.isShowing());
        click(stuck, R.id.promotion_action);
        assertFalse(stuck.isShowing());
        assertFalse(controller.showing.get());

        config.setCloseable(true);
        config.setFinishOnClick(true);
        // Pausing and resuming PolicyActivity shows a new dialog from the cached config.
        policy.pause().resume();
        idle(0);
        Dialog kept = ShadowDialog.getLatestDialog();
        assertTrue(kept != stuck && controller.showing.get());
        // Now the action button keeps the dialog and cancel closes it; showCount counts both
        // showings.
        click(kept, R.id.promotion_action);
        assertTrue(kept.isShowing());
        click(kept, R.id.promotion_cancel);
        assertFalse(kept.isShowing());
        assertEquals(2, controller.showCount);

        // With visible false, resuming shows no new dialog, so the latest is still the kept one.
        config.setVisible(false);
        policy.pause().resume();
        idle(0);
        assertTrue(ShadowDialog.getLatestDialog() == kept);
    }
}
