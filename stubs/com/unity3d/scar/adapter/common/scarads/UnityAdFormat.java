// Stand-in for the Unity SCAR adapter's ad unit format.
package com.unity3d.scar.adapter.common.scarads;

public enum UnityAdFormat {
    INTERSTITIAL, REWARDED, BANNER
}
