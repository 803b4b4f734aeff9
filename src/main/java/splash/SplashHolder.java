/*
 * Wraps the splash defaults, whose label comes from LogUtil.decode each time a Defaults instance
 * is created.
 */
package splash;

import util.LogUtil;

public final class SplashHolder {
    public final Defaults params;

    public SplashHolder(Defaults params) {
        this.params = params;
    }

    public static final class Defaults {
        public final String label = LogUtil.decode(new byte[]{}, new byte[]{});
    }
}
