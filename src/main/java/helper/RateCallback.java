package helper;

/** Handed to the rate dialog's buttons by the screen that opens it. */
public interface RateCallback {
}
