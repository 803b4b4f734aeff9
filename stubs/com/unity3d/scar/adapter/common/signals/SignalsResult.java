// Stand-in for the Unity SCAR adapter's signals result: the signals by placement, or the error.
package com.unity3d.scar.adapter.common.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalsResult {
    public final Map<String, String> signals = new HashMap<>();
    public String errorMessage;
}
