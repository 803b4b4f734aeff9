/*
 * Singleton holding the last parsed DialogConfig. ConfigRequest writes cachedConfig, which stays
 * null until a parse succeeds.
 */
package splash;

/** Keeps the promotion dialog's config once it has been read from the remote config. */
public final class ConfigStore {
    private static final ConfigStore instance = new ConfigStore();
    public DialogConfig cachedConfig;

    public static ConfigStore getInstance() {
        return instance;
    }
}
