/*
 * Opens a promotion target from an activity. open views a URI and falls back to a second URI when
 * no app handles the first. openDirect launches an installed package, or views the fallback URI
 * when the package cannot be launched.
 */
package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens the promotion dialog's target: a link, or an installed app by its package name. */
public final class TargetLauncher {

    /** Views the target link; when nothing can show it, views the fallback link. */
    public static void open(Activity activity, String target, String fallback) {
        try {
            // Only ActivityNotFoundException is caught here. If the fallback URI also has no
            // handler, that second exception reaches the caller.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
        }
    }

    /** Starts the app whose package is the target; when it is not installed, views the fallback. */
    public static void openDirect(Activity activity, String target, String fallback) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(target);
        activity.startActivity(launch != null ? launch : new Intent(Intent.ACTION_VIEW, Uri.parse(fallback)));
    }
}
