/*
 * Singleton that holds the promotion dialog's state and builds the dialog. The current
 * DialogConfig sets the texts, the button labels and whether the dialog can be cancelled. show
 * inflates the layout, wires the action and cancel views to ActionClickListener and
 * CancelClickListener, and attaches show and dismiss listeners before displaying it. Pending steps
 * run through one main-thread Handler, which cancelPending clears in a single call.
 */
package splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordelor.volume.sound.booster.lite.R;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** The promotion dialog: shown over the resumed activity or the splash once a DialogConfig comes. */
public final class SplashAdController {
    public static final SplashAdController instance = new SplashAdController();
    public final AtomicBoolean showing = new AtomicBoolean(false);
    /** Runs the pending show-or-finish steps; cancelPending drops them. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SplashHolder holder;
    public WeakReference<Activity> activityRef;
    public DialogConfig config;
    public AlertDialog dialog;
    public DialogFinishListener finishListener;
    public ActivityLifecycleListener lifecycleListener;
    public ResetTask resetTask;
    public int showCount;
    /** The last result and request; cleared when the app goes to the background. */
    public DialogConfig lastResult;
    public ConfigRequest lastRequest;

    public void cancelPending() {
        // A null token removes every callback and message on this handler, including ones other
        // classes posted through it.
        handler.removeCallbacksAndMessages(null);
    }

    /** True when the config does not let the dialog be closed. */
    public boolean shouldStayOpen() {
        // With no config, the dialog counts as closeable.
        return config != null && !config.closeable;
    }

    public void dismiss(Activity activity) {
        // Only the dialog most recently created by show is dismissed; when there is none, nothing
        // happens.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the dialog of config over the activity: title, subtitle, action and cancel buttons. */
    public void show(Activity activity) {
        // config must be set before this call, because its fields are read without a null check.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_promotion, null);
        ((TextView) view.findViewById(R.id.promotion_title)).setText(config.title);
        ((TextView) view.findViewById(R.id.promotion_subtitle)).setText(config.subtitle);
        TextView action = view.findViewById(R.id.promotion_action);
        TextView cancel = view.findViewById(R.id.promotion_cancel);
        List<DialogButton> buttons = config.buttons;
        // Button labels come from list position: the first button labels the action view and the
        // second the cancel view. For example, a list with one button keeps the layout's own
        // cancel text.
        if (buttons != null && buttons.size() > 0) {
            action.setText(buttons.get(0).text);
        }
        if (buttons != null && buttons.size() > 1) {
            cancel.setText(buttons.get(1).text);
        }
        // Back presses and outside taps close the dialog only when shouldStayOpen is false. For
        // example, closeable false keeps it open until a click listener closes it.
        AlertDialog shown = new AlertDialog.Builder(activity).setView(view).setCancelable(!shouldStayOpen()).create();
        ActionClickListener onAction = new ActionClickListener(this, activity);
        CancelClickListener onCancel = new CancelClickListener(this, activity);
        // The views are plain TextViews, so their clicks are adapted to the DialogInterface
        // listener form with the matching button constant.
        action.setOnClickListener(v -> onAction.onClick(shown, DialogInterface.BUTTON_POSITIVE));
        cancel.setOnClickListener(v -> onCancel.onClick(shown, DialogInterface.BUTTON_NEGATIVE));
        shown.setOnShowListener(new DialogShowListener(this));
        shown.setOnDismissListener(new DialogDismissListener(this));
        // Stored before show, replacing any earlier reference, so dismiss acts on this dialog.
        dialog = shown;
        shown.show();
    }
}
