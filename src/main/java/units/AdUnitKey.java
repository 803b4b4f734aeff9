/*
 * Keeps one unit's ids, load state and timestamps; setStatus is the only method shown that stamps
 * loadedAt.
 */
package units;

/**
 * One ad unit and its load state: 0 idle, 1 loaded, 2 failed, 3 loading. A loaded ad is valid
 * for expiryMillis after loadedAt.
 */
public class AdUnitKey {
    public final String id;
    public String fallbackId;
    public int state;
    public long loadTime;
    public long loadedAt;
    /**
     * 3,000,000 ms is 50 minutes.
     */
    public long expiryMillis = 3000000L;

    public AdUnitKey(String id) {
        this.id = id;
    }

    /** Sets the state; a loaded unit also records when it loaded. */
    public void setStatus(int status) {
        state = status;
        if (status == 1) {
            loadedAt = System.currentTimeMillis();
        }
    }
}
