/*
 * Returns false before AdInitializer.init has run, because its settings are still null then.
 */
package adutil;

import ads.AdInitializer;

/** Full-screen ads are on once the ads are set up with an enabled interstitial placement. */
public final class AdSwitch {
    public static boolean isEnabled() {
        config.AdConfig settings = AdInitializer.instance.getSettings();
        return settings != null && settings.enabled;
    }
}
