/*
 * Handles the positive action of the splash dialog. It cancels the controller's pending work,
 * then, when a dialog config is present, picks one of three actions from the config's type:
 * launching the target through the target launcher, launching it directly, or opening the config's
 * URI through an intent. Afterwards it dismisses the dialog unless the config is both closeable
 * and set to finish on click.
 */
package splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.net.URLDecoder;

import util.LogUtil;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final SplashAdController controller;
    public final Activity activity;

    public ActionClickListener(SplashAdController handler, Activity activity) {
        this.controller = handler;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.controller.getClass();
        LogUtil.decode(new byte[]{}, new byte[]{});
        this.controller.cancelPending();
        DialogConfig config = this.controller.config;
        if (config != null) {
            SplashHolder splashHolder = this.controller.holder;
            if (splashHolder != null) {
                SplashHolder.Defaults defaults = splashHolder.params;
                defaults.getClass();
            }
            String type = config.type;
            // The type is matched by hash code first and confirmed with equals, so a hash
            // collision cannot select the wrong branch; an unmatched type leaves the index at -1
            // and no action runs, but the dismissal check below still applies.
            int hashCode = type.hashCode();
            int typeIndex = -1;
            if (hashCode != -1965006719) {
                if (hashCode != -1754979095) {
                    if (hashCode == 86836 && type.equals(LogUtil.decode(new byte[]{}, new byte[]{}))) {
                        typeIndex = 2;
                    }
                } else if (type.equals(LogUtil.decode(new byte[]{}, new byte[]{}))) {
                    typeIndex = 0;
                }
            } else if (type.equals(LogUtil.decode(new byte[]{}, new byte[]{}))) {
                typeIndex = 1;
            }
            if (typeIndex == 0) {
                launcher.TargetLauncher.open(this.activity, config.target, config.fallback);
            } else if (typeIndex != 1) {
                if (typeIndex == 2) {
                    Uri uri = null;
                    try {
                        // When decodeUrl is set the URI is URL-decoded before parsing; if decoding
                        // throws, the raw URI is parsed instead so the intent still has a target.
                        uri = Uri.parse(config.decodeUrl ? URLDecoder.decode(config.uri) : config.uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        uri = Uri.parse(config.uri);
                    }
                    try {
                        this.activity.startActivity(new Intent(LogUtil.decode(new byte[]{}, new byte[]{}), uri));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                launcher.TargetLauncher.openDirect(this.activity, config.target, config.fallback);
            }
            if (!config.closeable || !config.finishOnClick) {
                this.controller.dismiss(this.activity);
            }
        }
    }
}
