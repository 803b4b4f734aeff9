/*
 * Copies the code and message at construction, so only these two values travel to callbacks.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;

/** The wrapper's copy of an ad network's load error. */
public class LoadError {
    public final int code;
    public final String message;

    public LoadError(LoadAdError error) {
        this.code = error.getCode();
        this.message = error.getMessage();
    }
}
