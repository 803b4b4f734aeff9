/*
 * ActivityObserver calls startSplash once per implementing activity instance.
 */
package ads;

/** The splash screen that starts the ad wait when the app comes up. */
public interface SplashStarter {
    void startSplash();
}
