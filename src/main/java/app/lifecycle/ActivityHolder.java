/*
 * Volatile, so a holder set on one thread is seen on other threads.
 */
package app.lifecycle;

/** The single holder the activity tracker creates on the first created or resumed activity. */
public final class ActivityHolder {
    public static volatile ActivityHolder instance;
}
