// Stand-in for Google Mobile Ads' MobileAds: no network; holds the fills a test queues.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;

public final class MobileAds {
    private static final Map<AdFormat, ArrayDeque<Object>> FILLS = new EnumMap<>(AdFormat.class);

    private MobileAds() {
    }

    /**
     * Queues one ad for the next load of that format: a NativeAd for NATIVE, a QueryInfo for a query
     * of the format, a full-screen ad of the format's type to be that ad, or any object.
     */
    public static synchronized void queueFill(AdFormat format, Object ad) {
        FILLS.computeIfAbsent(format, f -> new ArrayDeque<>()).add(ad);
    }

    /** Takes the next queued ad of the format, or null when none was queued. */
    public static synchronized Object takeFill(AdFormat format) {
        ArrayDeque<Object> queue = FILLS.get(format);
        return queue == null ? null : queue.poll();
    }

    /** Runs a load's answer on the main looper, as the SDK does. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Code 3 is the SDK's AdRequest.ERROR_CODE_NO_FILL, but the real MobileAds has no such method.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
