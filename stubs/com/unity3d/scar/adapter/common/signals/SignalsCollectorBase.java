// Stand-in for the Unity SCAR adapter's signals collector.
package com.unity3d.scar.adapter.common.signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public abstract class SignalsCollectorBase {
    public abstract void collectSignal(Context context, UnityAdFormat format, DispatchGroup group, SignalsResult result);

    public abstract void collectPlacementSignal(Context context, String placement, UnityAdFormat format, DispatchGroup group, SignalsResult result);
}
