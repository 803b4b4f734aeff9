// Stand-in for the Unity SCAR adapter's dispatch group: onDone runs when the count reaches 0.
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
    public int count;
    public Runnable onDone;

    /** Leaves the group; the last one out runs onDone. */
    public synchronized void leave() {
        count--;
        if (count <= 0 && onDone != null) {
            onDone.run();
        }
    }
}
