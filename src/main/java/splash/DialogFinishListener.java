/*
 * Two-event listener that lets the splash go on after an ad or the dialog.
 */
package splash;

/** Told when the splash may go on: an ad has loaded, or the promotion dialog flow has finished. */
public interface DialogFinishListener {
    void onAdLoaded();

    void onFinished();
}
