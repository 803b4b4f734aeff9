/*
 * Maps the dial angle linearly to a percent: 126 degrees gives 81*100/270 = 30.
 */
package util;

public final class VolumeMath {

    /** Boost dial angle, 45 (no boost) to 315 degrees, as a boost percent from 0 to 100. */
    public static float degreeToPercent(float degree) {
        return (degree - 45.0f) * 100.0f / 270.0f;
    }
}
