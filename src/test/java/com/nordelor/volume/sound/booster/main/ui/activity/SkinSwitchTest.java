/*
 * Switches skins through the theme choice screen and checks, by sampling drawn pixels and a text
 * colour, that an open MainActivity is redrawn, that the choice outlives a rebuilt application,
 * and that position 0 restores the first look. Native graphics make drawing produce real pixels.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.nordelor.volume.sound.booster.VBApp;
import com.nordelor.volume.sound.booster.lite.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import skin.SkinManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkinSwitchTest {

    @After
    public void tearDown() {
        // These registries outlive a test; clearing them stops later tests from repainting
        // activities built here.
        SkinManager.INSTANCE.activities.clear();
        SkinAppCompatDelegateImpl.delegates.clear();
        SkinManager.INSTANCE.loadSkin("", 0);
    }

    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int pixel(View view, float x, float y) {
        // Draws the whole view into a bitmap and samples at fractions of its size, e.g. (0.5,
        // 0.99) on a 400×800 view reads pixel (200, 792).
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel((int) (x * view.getWidth()), (int) (y * view.getHeight()));
    }

    /** Background, boost text colour, knob centre, the ring's filled arc, skin icon. */
    static int[] look(MainActivity activity) {
        // Runs posted main-looper work so the screen is settled before sampling.
        shadowOf(Looper.getMainLooper()).idle();
        return new int[] {pixel(activity.getWindow().getDecorView(), 0.5f, 0.99f), activity.mFtBoost.getCurrentTextColor(),
                pixel(activity.mInBoost, 0.5f, 0.5f), pixel(activity.mOcbFgBoost, 0.33f, 0.92f), pixel(activity.findViewById(R.id.iv_skin), 0.5f, 0.5f)};
    }

    static void choose(int position) throws Exception {
        ThemeChoiceActivity choice = ThemeScreensTest.open(ThemeChoiceActivity.class);
        ThemeScreensTest.pick(choice, position);
    }

    @Test
    public void darkSkinRedrawsMainScreenAndSurvivesRestart() throws Exception {
        MainActivity open = main();
        int[] light = look(open);
        choose(1);
        int[] dark = look(open);
        // Dark skin gives this background and boost text colour, and every sampled part must
        // differ from the light look.
        assertEquals(0xFF0D0D0D, dark[0]);
        assertEquals(0xFF7C4DFF, dark[1]);
        for (int i = 0; i < light.length; i++) {
            assertFalse("part " + i + " " + Arrays.toString(dark), light[i] == dark[i]);
        }

        Application app = RuntimeEnvironment.getApplication();
        // Nulling the loaded resources and running a fresh VBApp through attach and onCreate acts
        // as a restart; attach is not public, so it is called reflectively.
        SkinManager.INSTANCE.skinResources = null;
        VBApp again = new VBApp();
        ReflectionHelpers.callInstanceMethod(Application.class, again, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        again.onCreate();
        // The stored dark choice is applied to a newly built screen.
        assertArrayEquals(dark, look(main()));

        choose(0);
        assertArrayEquals(light, look(main()));
        // The screen opened before the switches follows the change back as well.
        assertArrayEquals(light, look(open));
    }
}
