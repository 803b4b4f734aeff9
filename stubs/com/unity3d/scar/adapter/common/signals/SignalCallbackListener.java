// Stand-in for the Unity SCAR adapter's signal callback: stores a placement's signal, leaves the group.
package com.unity3d.scar.adapter.common.signals;

import com.unity3d.scar.adapter.common.DispatchGroup;

public class SignalCallbackListener<T> {
    public final DispatchGroup group;
    public final SignalsStorage<T> storage;
    public final SignalsResult result;

    public SignalCallbackListener(DispatchGroup group, SignalsStorage<T> storage, SignalsResult result) {
        this.group = group;
        this.storage = storage;
        this.result = result;
    }

    public void onSuccess(String placement, String signal, T item) {
        storage.put(placement, item);
        result.signals.put(placement, signal);
        group.leave();
    }
}
