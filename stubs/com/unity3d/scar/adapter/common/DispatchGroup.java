// Stand-in for the Unity SCAR adapter's dispatch group: b runs when the count a reaches 0.
package com.unity3d.scar.adapter.common;

public class DispatchGroup {
    public int a;
    public Runnable b;

    /** Leaves the group; the last one out runs b. */
    public synchronized void leave() {
        a--;
        if (a <= 0 && b != null) {
            b.run();
        }
    }
}
