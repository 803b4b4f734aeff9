/*
 * Reads RemoteConfigManager.instance without creating it, unlike getInstance.
 */
package config;


/** Gives the app's remote config. */
public final class ConfigProvider {
    /** The remote config, or null while the app has not started it. */
    public static RemoteConfigManager get() {
        return RemoteConfigManager.instance;
    }
}
