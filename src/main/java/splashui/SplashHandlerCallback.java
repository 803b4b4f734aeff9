/*
 * Handles the splash handler's leave message by choosing the next screen from stored preferences,
 * starting it and finishing the splash; other messages are passed on.
 */
package splashui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordelor.volume.sound.booster.main.ui.activity.MainActivity;
import com.nordelor.volume.sound.booster.main.ui.activity.SplashActivity;
import com.nordelor.volume.sound.booster.main.ui.activity.ThemeGlideActivity;

import util.PrefsStore;

/** Message 201 leaves the splash: to the theme guide until a theme is chosen, else to the main screen. */
public final class SplashHandlerCallback implements Handler.Callback {
    public final SplashActivity activity;

    public SplashHandlerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 201) {
            // Returning false lets the Handler's own handleMessage deal with any other code.
            return false;
        }
        // Only the key's presence counts, whatever theme number is stored under it.
        boolean themed = PrefsStore.prefs(activity).contains("theme_num");
        activity.startActivity(new Intent(activity, themed ? MainActivity.class : ThemeGlideActivity.class));
        // Finishing takes the splash off the back stack, so back from the next screen does not
        // return here.
        activity.finish();
        return true;
    }
}
