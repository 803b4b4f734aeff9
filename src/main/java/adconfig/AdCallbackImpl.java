package adconfig;

import com.google.android.gms.ads.FullScreenContentCallback;

/** The entry ad's screen callback; the entry ad needs nothing done when it opens or closes. */
public class AdCallbackImpl extends FullScreenContentCallback {
}
