/*
 * Robolectric tests for the two theme pickers, ThemeChoiceActivity and ThemeGlideActivity, which
 * share ThemeParentActivity. Every test opens its screen through open(), which lets the activity's
 * background executor finish and then drains the main looper, so the two-row skin list is bound
 * before rows are read. Picking a row is expected to load skin resources and store the row index
 * under "theme_num"; the glide screen then starts MainActivity, while the choice screen only sets
 * a result. Static state, the boostService binder and SkinManager's activity list, is reset around
 * each test so one test's activities cannot affect the next.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordelor.volume.sound.booster.lite.R;
import com.nordelor.volume.sound.booster.main.service.BoostVolumeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import skin.SkinManager;
import util.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreensTest {
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PrefsStore.prefs(app);
        // boostService is static, so a binder kept from an earlier test would break the null
        // checks in the service test.
        ThemeParentActivity.boostService = null;
    }

    @After
    public void tearDown() {
        // SkinManager.INSTANCE outlives each test, so the activities held in its list are dropped
        // to keep them out of the next test.
        SkinManager.INSTANCE.activities.clear();
    }

    /**
     * setup() drives the activity to resumed. shutdown() then accepts no new tasks but lets those
     * already submitted finish, and the test fails if they take longer than 5 s. Idling the main
     * looper afterwards runs what that work posted back, so its results are in place when the test
     * reads the screen.
     */
    static <T extends ThemeParentActivity> T open(Class<T> type) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        activity.executor.shutdown();
        assertTrue(activity.executor.awaitTermination(5, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
     * throw here; both skin rows are laid out in these tests.
     */
    static View row(ThemeParentActivity activity, int position) {
        return activity.mRvSkin.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks both rows, matching the two skins these tests use: the chosen row must show iv_shaper
     * and the tick drawable, the other an invisible shaper and the unticked drawable. For position
     * 1, row 0 expects INVISIBLE and ic_theme_choice_unticked, row 1 VISIBLE and
     * ic_theme_choice_tick.
     */
    static void assertTicked(ThemeParentActivity activity, int position) {
        for (int i = 0; i < 2; i++) {
            View row = row(activity, i);
            assertEquals("row " + i, i == position ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.iv_shaper).getVisibility());
            ImageView state = row.findViewById(R.id.iv_selected_state);
            assertEquals(i == position ? R.drawable.ic_theme_choice_tick : R.drawable.ic_theme_choice_unticked,
                    shadowOf(state.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Idling after the click lets what the click handler posts to the main thread take effect
     * before the caller asserts.
     */
    static void pick(ThemeParentActivity activity, int position) {
        row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsBothSkinsInTwoColumnsWithStoredRowTicked() throws Exception {
        // Storing index 1 before the screen opens means the tick must land on the second row,
        // "Dark", not on the first.
        prefs.edit().putInt("theme_num", 1).commit();
        ThemeChoiceActivity activity = open(ThemeChoiceActivity.class);
        RecyclerView list = activity.mRvSkin;
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.mProgressLoading.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        String[] names = {"Default", "Dark"};
        int[] previews = {R.drawable.skin_preview_default, R.drawable.skin_preview_dark};
        for (int i = 0; i < 2; i++) {
            assertEquals(names[i], ((TextView) row(activity, i).findViewById(R.id.tv_name)).getText().toString());
            assertEquals(previews[i], activity.skins.get(i).imageRes);
            // Row 0 gets a left decoration of 0 px and row 1 of 2 px, so only the second column is
            // inset.
            assertEquals(i * 2, list.getLayoutManager().getLeftDecorationWidth(row(activity, i)));
        }
        assertTicked(activity, 1);
        // mLlShaper must be sized to the root's height minus the toolbar's, filling exactly the
        // space below mRlToobar.
        View root = ((View) activity.mRlToobar.getParent());
        assertEquals(root.getHeight() - activity.mRlToobar.getHeight(), activity.mLlShaper.getLayoutParams().height);
    }

    @Test
    public void glidePickAppliesSkinStoresLogsAndOpensMain() throws Exception {
        ThemeGlideActivity activity = open(ThemeGlideActivity.class);
        // With nothing stored under "theme_num", the first row is the ticked one.
        assertTicked(activity, 0);
        pick(activity, 1);
        assertNotNull(SkinManager.INSTANCE.skinResources);
        assertEquals(1, prefs.getInt("theme_num", -1));
        // The pick is logged under the EventTracker tag with the skin name in lower case.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").stream().anyMatch(l -> l.msg.equals("theme_choose_skip: dark")));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void glideSkipOpensMainWithoutSkin() throws Exception {
        ThemeGlideActivity activity = open(ThemeGlideActivity.class);
        activity.mTvSkip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Skipping loads no skin and never writes "theme_num", which tells it apart from picking
        // the first row.
        assertNull(SkinManager.INSTANCE.skinResources);
        assertFalse(prefs.contains("theme_num"));
    }

    @Test
    public void choicePickSetsResultAndBackArrowGoesBack() throws Exception {
        ThemeChoiceActivity activity = open(ThemeChoiceActivity.class);
        pick(activity, 1);
        assertNotNull(SkinManager.INSTANCE.skinResources);
        assertEquals(1, prefs.getInt("theme_num", -1));
        // The choice screen returns result code 3235 and finishes instead of starting another
        // activity.
        assertEquals(3235, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second instance checks that leaving by the back arrow finishes without changing the
        // stored pick.
        ThemeChoiceActivity back = open(ThemeChoiceActivity.class);
        back.mIvBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
        assertEquals(1, prefs.getInt("theme_num", -1));
    }

    @Test
    public void themeScreensStartAndBindBoostServiceOnlyWhenBoosted() throws Exception {
        // A real BoostVolumeService supplies the binder, and Robolectric hands it to any
        // bindService call for that component, so assertSame below proves the activity's own
        // connection received it.
        IBinder binder = Robolectric.buildService(BoostVolumeService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BoostVolumeService.class), binder);
        // With no "boost_degree" stored, opening a screen neither starts nor binds the service.
        open(ThemeChoiceActivity.class);
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(ThemeParentActivity.boostService);

        // Once "boost_degree" is stored, both screens must start the service with
        // notification_volume_percent 50 and bind it.
        prefs.edit().putFloat("boost_degree", 180f).commit();
        for (Class<? extends ThemeParentActivity> type : new Class[] {ThemeGlideActivity.class, ThemeChoiceActivity.class}) {
            // Cleared on each pass so the binder seen afterwards can only come from this
            // activity's binding.
            ThemeParentActivity.boostService = null;
            ThemeParentActivity activity = open(type);
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(BoostVolumeService.class.getName(), started.getComponent().getClassName());
            assertEquals(50, started.getIntExtra("notification_volume_percent", -1));
            assertTrue(activity.serviceBound);
            assertSame(binder, ThemeParentActivity.boostService);
        }
        // Built without open(); shutdownNow stops the executor and discards its queued tasks
        // rather than waiting for them.
        ActivityController<ThemeChoiceActivity> controller = Robolectric.buildActivity(ThemeChoiceActivity.class).setup();
        ThemeChoiceActivity activity = controller.get();
        activity.executor.shutdownNow();
        // binderDied clears boostService at once, while rebinding goes through the main looper, so
        // the same binder returns only after idling.
        activity.deathRecipient.binderDied();
        assertNull(ThemeParentActivity.boostService);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(binder, ThemeParentActivity.boostService);
        // Destroying the activity unbinds its own serviceConnection and clears the static binder.
        controller.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(activity.serviceConnection));
        assertNull(ThemeParentActivity.boostService);
    }
}
