/*
 * Holds the app-wide ad setup. init takes the application instance as the context and the first
 * adGroup placement as the active interstitial settings; ensureInitialized runs init only while no
 * context is held. Settings builds the placement list with one enabled entry, so units.get(0)
 * cannot fail.
 */
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.AppLifecycleBase;
import config.AdConfig;
import nativead.NativeAdSlot;

/**
 * Sets the ads up: the application is their context, the first placement of the ad group is the
 * interstitial's settings. The units are Google's published sample units.
 */
public final class AdInitializer {
    public static final AdInitializer instance = new AdInitializer();

    public AppLifecycleBase lifecycle;
    public AdConfig settings;
    private final Settings adConfig = new Settings();

    public void init() {
        lifecycle = AppLifecycleBase.instance;
        settings = adConfig.adGroup.units.get(0);
    }

    public void ensureInitialized() {
        // If AppLifecycleBase.instance is still null, init runs again on every call until it is
        // set.
        if (lifecycle == null) {
            init();
        }
    }

    public Context getContext() {
        return lifecycle;
    }

    public AdConfig getSettings() {
        return settings;
    }

    public Settings getAdConfig() {
        return adConfig;
    }

    /** The placements: the app open ad, the full-screen ads, the live native slots. */
    public static final class Settings {
        public final AdConfig openAdGroup = new AdConfig("ca-app-pub-3940256099942544/9257395921", false);
        public final Group<AdConfig> adGroup = new Group<>();
        public final Group<NativeAdSlot> nativeGroup = new Group<>();
        public int splashTimeout = 8000;

        Settings() {
            // This single entry is what init reads as the interstitial placement.
            adGroup.units.add(new AdConfig("ca-app-pub-3940256099942544/1033173712", true));
        }
    }

    public static final class Group<T> {
        public final List<T> units = new ArrayList<>();
    }
}
