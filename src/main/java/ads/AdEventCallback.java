/*
 * Adds the shown ad's click, close, impression and open events to the load results.
 */
package ads;

/** Hears an ad's load result and what happens to it once shown. */
public interface AdEventCallback extends AdLoadCallback {
    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdOpened();
}
