/*
 * Handles the policy screen's start button: it records that the first open is over, starts
 * SplashActivity and finishes the current activity.
 */
package listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nordelor.volume.sound.booster.main.ui.activity.SplashActivity;

import util.PrefsStore;

/** The policy screen's Start: the policy is agreed, so later runs skip it; goes on to the splash. */
public final class StartClickListener implements View.OnClickListener {
    public final Activity activity;

    public StartClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is written before navigating, so the agreement is kept even if the app is
        // closed on the splash screen.
        PrefsStore.put(activity, "FIRST_TIME_OPEN", false);
        activity.startActivity(new Intent(activity, SplashActivity.class));
        // Finishing the activity removes the policy screen from the back stack.
        activity.finish();
    }
}
