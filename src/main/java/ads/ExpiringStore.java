/*
 * Keyed storage in a HashMap; each subclass supplies the lifetime through getTimeoutMillis.
 */
package ads;

import java.util.HashMap;
import java.util.Map;

/** Entries by key, each valid for getTimeoutMillis() once stored. */
public abstract class ExpiringStore<T> {
    public final Map<String, T> entries = new HashMap<>();

    public abstract long getTimeoutMillis();
}
