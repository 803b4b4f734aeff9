/*
 * Static forwarders: one begins an async trace section, cookie first, to match endAsyncTrace. The
 * others set a notification's bubble metadata, clear the NotificationManager delegate by passing
 * null, and detach a WebView's render process client the same way.
 */
package app.lifecycle;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Trace;
import android.webkit.WebView;

public final class CompatTraceNotify {
    public static void beginAsyncTrace(int i, String str) {
        Trace.beginAsyncSection(str, i);
    }

    public static void applyBubbleMetadata(Notification.Builder builder, Notification.BubbleMetadata bubbleMetadata) {
        builder.setBubbleMetadata(bubbleMetadata);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void clearWebViewRenderClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }
}
