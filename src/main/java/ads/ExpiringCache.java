/*
 * An ExpiringStore of AdConfig entries that clears its entries on construction and reports a
 * timeout of 3,000,000 ms, which is 50 minutes.
 */
package ads;

import ads.ExpiringStore;

public final class ExpiringCache extends ExpiringStore<AdConfig> {
	public final boolean enabled = true;

	public ExpiringCache() {
		this.entries.clear();
	}

	@Override
	public final long getTimeoutMillis() {
		return 3000000L;
	}
}
