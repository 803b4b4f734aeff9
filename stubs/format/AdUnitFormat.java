// Stand-in for the Unity SCAR adapter's ad unit format.
package format;

public enum AdUnitFormat {
    INTERSTITIAL, REWARDED, BANNER
}
