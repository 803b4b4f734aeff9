// Stand-in for the Unity SCAR adapter's signals storage: the query data of each placement.
package com.unity3d.scar.adapter.common.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalsStorage<T> {
    private final Map<String, T> items = new HashMap<>();

    public void put(String placement, T item) {
        items.put(placement, item);
    }

    public T get(String placement) {
        return items.get(placement);
    }
}
