/*
 * Singleton that loads native ads with the ad SDK's AdLoader and routes them to views. load gives
 * each view a string key, stored as its tag, and records the view's slot and listener. It then
 * either hands back the unit's cached ad or starts a request. onLoaded and onFailed look up the
 * key currently bound to the unit and notify that key's listener. Per-key maps hold slots,
 * listeners, lifecycle states and delivered ads; per-unit maps hold the cache, loads in flight,
 * show flags and the bound key. Most methods synchronize on the instance, so SDK callbacks and UI
 * calls see consistent maps.
 */
package nativead;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.AdInitializer;
import ads.LoadError;
import core.LoadedAd;
import units.AdUnitKey;

/**
 * Loads native ads for views, keyed by the tag it gives each view. A unit's ad is cached and
 * delivered to the view the unit is bound to while that view is not paused or destroyed.
 */
public final class NativeAdManager {
    public static final NativeAdManager instance = new NativeAdManager();
    private static final Config CONFIG = new Config();

    /**
     * Keys whose view is waiting for a requested ad. A key is removed on delivery, on failure or
     * by removeKey.
     */
    public final Set<String> pendingKeys = new HashSet<>();
    /**
     * The latest ad per unit. A newer ad replaces the old one, which is then destroyed.
     */
    public final Map<AdUnitKey, NativeAd> adCache = new HashMap<>();
    /**
     * A unit is present only while its request is in flight. load skips units already here, and a
     * result for a unit missing from this map is discarded.
     */
    public final Map<AdUnitKey, Boolean> loadingMap = new HashMap<>();
    /**
     * Per unit: false once an ad is cached but not yet delivered, true once it has been delivered
     * or marked shown.
     */
    public final Map<AdUnitKey, Boolean> showStates = new HashMap<>();
    public int activeIndex = -1;
    private final Map<String, NativeAdSlot> slots = new HashMap<>();
    private final Map<String, NativeAdListener> listeners = new HashMap<>();
    /**
     * Lifecycle state per key, as set by setState. A key with no state counts as resumed when
     * delivering.
     */
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, NativeAd> ads = new HashMap<>();
    /**
     * Only one key per unit. Binding a new view to a unit replaces the previous one, so results go
     * to the view most recently passed to load.
     */
    private final Map<AdUnitKey, String> boundKeys = new HashMap<>();
    private NativeAdListener currentListener;
    /**
     * Counter behind the generated tags: the first untagged view becomes native_ad_1, the next
     * native_ad_2.
     */
    private int keyCount;

    public static Config getConfig() {
        return CONFIG;
    }

    /** Binds the slot's view to its unit; shows the unit's cached ad on reuse, else requests one. */
    public synchronized void load(Context context, NativeAdSlot slot, NativeAdListener listener) {
        View view = slot.viewRef.get();
        // A view without a tag gets a fresh key, which is also copied to the container. A view
        // that is already tagged keeps its key, so calling load again for it reuses the same
        // entries.
        if (view.getTag() == null) {
            view.setTag("native_ad_" + ++keyCount);
            slot.containerRef.get().setTag(view.getTag());
        }
        String key = view.getTag().toString();
        AdUnitKey unit = slot.adUnit;
        // The slot joins the config's native group only the first time its key is seen, so
        // repeated loads never add duplicates.
        if (slots.put(key, slot) == null) {
            AdInitializer.instance.getAdConfig().nativeGroup.units.add(slot);
        }
        listeners.put(key, listener);
        currentListener = listener;
        // From now on the unit's results go to this key, taking over from any view bound before.
        boundKeys.put(unit, key);
        // A reuse load never makes a request. If nothing is cached, the view gets an ad only from
        // a load already in flight for the unit.
        if (slot.reuse) {
            NativeAd cached = adCache.get(unit);
            if (cached != null) {
                deliver(key, cached);
            }
            return;
        }
        // A request already in flight for the unit is not duplicated. Its result still reaches
        // this key through boundKeys.
        if (loadingMap.get(unit) != null) {
            return;
        }
        pendingKeys.add(key);
        loadingMap.put(unit, true);
        unit.setStatus(3);
        unit.loadTime = System.currentTimeMillis();
        // Both callbacks capture unit, so results are matched back to the unit without needing the
        // view.
        new AdLoader.Builder(context, unit.id)
                .forNativeAd(ad -> onLoaded(unit, ad))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        onFailed(unit, error);
                    }
                })
                .withNativeAdOptions(slot.options)
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Requests a new ad for the slot. */
    public void reload(Context context, NativeAdSlot slot, NativeAdListener listener) {
        // Clearing reuse sends load past the cache branch. The flag stays false for this slot's
        // later loads.
        slot.reuse = false;
        load(context, slot, listener);
    }

    private synchronized void onLoaded(AdUnitKey unit, NativeAd ad) {
        // If cancelLoad has already removed the unit, the result is unwanted and is destroyed at
        // once instead of being cached.
        if (loadingMap.remove(unit) == null) {
            ad.destroy();
            return;
        }
        // Example: a reload for a unit that has ad A cached stores B and destroys A. If the same
        // object arrives twice, it is kept.
        NativeAd old = adCache.put(unit, ad);
        if (old != null && old != ad) {
            old.destroy();
        }
        unit.setStatus(1);
        // Set to false here; deliver sets it to true. It therefore stays false when the bound view
        // is paused or destroyed.
        showStates.put(unit, false);
        String key = boundKeys.get(unit);
        // When no key is bound, the ad waits in the cache for a later reuse load.
        if (key != null) {
            pendingKeys.remove(key);
            deliver(key, ad);
        }
    }

    private synchronized void onFailed(AdUnitKey unit, LoadAdError error) {
        // A cancelled load reports nothing to any listener.
        if (loadingMap.remove(unit) == null) {
            return;
        }
        unit.setStatus(2);
        String key = boundKeys.get(unit);
        // The listener receives a LoadError wrapping the SDK error. The key stays bound, so a
        // later load can still deliver to it.
        if (key != null && listeners.get(key) != null) {
            pendingKeys.remove(key);
            listeners.get(key).onAdFailed(new LoadError(error));
        }
    }

    private void deliver(String key, NativeAd ad) {
        Integer state = states.get(key);
        NativeAdListener listener = listeners.get(key);
        // Called only from synchronized methods, so it relies on their lock. It delivers only when
        // the key's state is unset or 1. For example, a key in state 2 gets nothing, though the ad
        // stays cached.
        if (listener == null || state != null && state != 1) {
            return;
        }
        // The delivered ad is remembered per key for getAd.
        ads.put(key, ad);
        showStates.put(slots.get(key).adUnit, true);
        listener.onAdLoaded(new LoadedAd(ad));
    }

    /** 1 resumed, 2 paused, 3 destroyed. */
    public synchronized void setState(String key, int state) {
        // Later deliveries to this key check the state stored here.
        states.put(key, state);
    }

    public synchronized Object getSlot(String key) {
        return slots.get(key);
    }

    public synchronized Object takeSlot(String key) {
        // Removes the slot from both this manager and the config's native group, so a later load
        // for the key registers it again.
        NativeAdSlot slot = slots.remove(key);
        AdInitializer.instance.getAdConfig().nativeGroup.units.remove(slot);
        return slot;
    }

    public synchronized void attachView(View view, String key) {
        NativeAdSlot slot = slots.get(key);
        if (slot != null) {
            // Only the weak view reference is replaced; the key and the container stay the same.
            // Unknown keys are ignored.
            slot.viewRef = new java.lang.ref.WeakReference<>(view);
        }
    }

    public synchronized Object getAd(AdUnitKey unit, String key) {
        return ads.get(key);
    }

    public synchronized void resetAd(String key) {
        ads.remove(key);
    }

    public synchronized int getLoadState(AdUnitKey unit, String key) {
        return unit.state;
    }

    /** True while the unit's cached ad has not expired. */
    public synchronized boolean hasValidAd(NativeAdSlot slot) {
        // Example: with expiryMillis of 3,600,000 and loadedAt 4,000,000 ms ago, the age exceeds
        // the limit, so the result is false even though an ad is cached.
        return adCache.get(slot.adUnit) != null && System.currentTimeMillis() - slot.adUnit.loadedAt < slot.adUnit.expiryMillis;
    }

    public synchronized String getBoundKey(AdUnitKey unit) {
        return boundKeys.get(unit);
    }

    /** Stops the unit delivering to the key's view. */
    public synchronized void detachAd(AdUnitKey unit, String key) {
        // The two-argument remove unbinds only while the unit is still bound to this key, so a
        // view that was replaced cannot unbind the view that replaced it.
        boundKeys.remove(unit, key);
    }

    public void unbindAd(AdUnitKey unit, String key) {
        // Delegates to detachAd, which takes the lock.
        detachAd(unit, key);
    }

    /** True while another view is bound to the unit. */
    public synchronized boolean isInUse(AdUnitKey unit) {
        return boundKeys.get(unit) != null;
    }

    /** Drops the unit's load in flight; its result is then destroyed. */
    public synchronized void cancelLoad(AdUnitKey unit) {
        loadingMap.remove(unit);
    }

    public synchronized void removeCache(AdUnitKey unit) {
        // Clears only the show flag; the cached ad stays in adCache.
        showStates.remove(unit);
    }

    /** Sets an unused unit back to idle. */
    public synchronized void releaseUnit(AdUnitKey unit) {
        // A unit that is still bound to some view keeps its status.
        if (!isInUse(unit)) {
            unit.setStatus(0);
        }
    }

    public synchronized Object getListener(String key) {
        return listeners.get(key);
    }

    public synchronized void removeListener(AdUnitKey unit, String key) {
        // The current listener is cleared only when it is the one being removed; removing any
        // other key leaves it in place.
        if (listeners.remove(key) == currentListener) {
            currentListener = null;
        }
    }

    public synchronized NativeAdListener getCurrentListener() {
        return currentListener;
    }

    public synchronized void setCurrentListener(NativeAdListener listener) {
        currentListener = listener;
    }

    public synchronized void removeKey(String key) {
        // Forgets the key's lifecycle state and pending request. Its slot, listener and binding
        // are kept.
        states.remove(key);
        pendingKeys.remove(key);
    }

    /** Records that the view's unit has been shown. */
    public synchronized void markShown(View view) {
        // The view's tag is the key. String.valueOf turns a missing tag into the text null, which
        // matches none of the generated keys.
        NativeAdSlot slot = slots.get(String.valueOf(view.getTag()));
        if (slot != null) {
            showStates.put(slot.adUnit, true);
        }
    }

    /** The native unit, its options, whether units are shared across views and when to reload. */
    public static final class Config {
        /**
         * One unit object is shared by every NativeAdSlot, so all slots share its state, cache
         * entry and bound key.
         */
        public final AdUnitKey unit = new AdUnitKey("ca-app-pub-3940256099942544/2247696110");
        public final NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder().build();
        public boolean reuseEnabled = true;
        public long refreshInterval = 60000L;
    }
}
