/*
 * Drives the app step by step from the launcher intent. show builds each activity through setup
 * and follows any activity that finishes at once to the one it starts. It then prints visible
 * texts depth first and renders the decor view to a numbered PNG. start runs each step and moves
 * on whenever the current activity started another. NATIVE graphics mode makes drawing produce
 * real pixels for the screenshots.
 */
package com.nordelor.volume.sound.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (not part of the test suite): starts VBApp and the manifest's launcher
 * activity under Robolectric, then runs the steps of -Dstart.steps (comma-separated): a view id to
 * tap, "id:N" to tap item N of a list, or "wait" to let the app run on by itself. Each screen it
 * reaches is printed (its texts) and saved as target/screens/N-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Screenshot counter, so file names sort in the order screens were reached.
     */
    int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Without the property the run taps policy_start, waits, then taps tv_skip.
        for (String step : System.getProperty("start.steps", "policy_start,wait,tv_skip").split(",")) {
            if (step.equals("wait")) {
                // At most 30 rounds. Each sleeps 100 ms of real time so work on other threads can
                // deliver, then advances the looper clock a second. Up to 30 s of app time pass,
                // ending early once the activity is finishing.
                for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                }
            } else {
                String[] parts = step.split(":");
                // The view is resolved by resource name at run time, so step names are layout ids
                // as written in the XML.
                View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", app.getPackageName()));
                if (parts.length > 1) {
                    // With id:N the named view is taken as a ViewGroup and N as a child index, so
                    // list:2 taps its third child.
                    view = ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1]));
                }
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // getNextStartedActivity consumes the intent, so each started screen is shown once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = show(next);
            }
        }
    }

    Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that finishes during setup is not drawn. Its own next intent is followed
        // recursively, and if it started none the finished activity is returned.
        if (activity.isFinishing()) {
            System.out.println("== " + type.getSimpleName() + " (finished at once)");
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next == null ? activity : show(next);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName());
        print(root);
        // The bitmap is sized to the laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + (++shot) + "-" + type.getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
        return activity;
    }

    void print(View view) {
        // Skipping a non-visible view also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
