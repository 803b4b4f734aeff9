/*
 * Builds and posts the app's single boost notification. create makes sure the channel exists and
 * returns a built notification; show posts it under a fixed id.
 */
package helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.nordelor.volume.sound.booster.lite.R;

/** The boost notification (id 23555) and its channel. */
public final class NotificationHelper {

    /**
     * Because the id is fixed, each call to show replaces the previous boost notification instead
     * of adding another.
     */
    public static final int ID = 23555;
    public static final String CHANNEL = "boost";

    public static Notification create(Context context, String title, String text) {
        // Notification channels exist only from API 26 (O). Creating a channel that already exists
        // again only updates its name, so doing it on every create is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's user-visible name is the title passed in. IMPORTANCE_LOW posts the
            // notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_LOW);
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // On older versions NotificationCompat ignores the channel id.
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(text)
                .build();
    }

    public static void show(Context context, String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(ID, create(context, title, text));
    }
}
