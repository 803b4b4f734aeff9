/*
 * Single-method callback fired after either rate button dismisses the dialog.
 */
package helper;

/** Handed to the rate dialog's buttons by the screen that opens it; told once the dialog closes. */
public interface RateCallback {
    void onClosed();
}
