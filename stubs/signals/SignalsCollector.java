// Stand-in for the Unity SCAR adapter's signals collector.
package signals;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;

import format.AdUnitFormat;

public abstract class SignalsCollector {
    public abstract void collectSignal(Context context, AdUnitFormat format, DispatchGroup group, SignalsResult result);

    public abstract void collectPlacementSignal(Context context, String placement, AdUnitFormat format, DispatchGroup group, SignalsResult result);
}
