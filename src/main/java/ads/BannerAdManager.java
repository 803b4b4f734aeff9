/*
 * Runs banner requests for AdResultWaiter holders. load registers the slot and holder under the
 * unit id and calls request, which builds a fresh AdView and gives it an AdLoadHandler holding
 * this manager, the slot and the holder. The other public methods are the steps a load result can
 * take: set the status, count fallback tries, start the fallback unit, drop the holder once
 * loaded, schedule a reload at expiry and release the view. All maps are plain HashMaps with no
 * locking.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import units.AdUnitKey;

/**
 * Loads banners, one AdView per unit, keeping each request's slot and holder by the unit's cache
 * key. With the cache on, the holder registered for the key hears the result, and a loaded banner
 * is reloaded when it expires.
 */
public final class BannerAdManager {
    private static final Settings SETTINGS = new Settings();

    public final String tag = "BannerAdManager";
    /** 3 once a banner has loaded, 7 once a pending holder was stopped. */
    public int state;
    /** Units whose loading banner has not reported its impression yet (false). */
    public final Map<AdUnitKey, Boolean> pendingImpressions = new HashMap<>();
    /** Listeners told of every SDK event of a requested unit's banner. */
    public final Map<AdUnitKey, AdListener> externalListeners = new HashMap<>();
    private final Map<String, AdSlot> slots = new HashMap<>();
    private final Map<String, AdResultWaiter> holders = new HashMap<>();
    private final Map<AdUnitKey, AdView> views = new HashMap<>();
    private final Map<AdUnitKey, Integer> fallbackTries = new HashMap<>();
    private AdResultWaiter currentHolder;

    public static Settings getSettings() {
        return SETTINGS;
    }

    /** Requests a banner of the slot's unit; the holder hears the result. */
    public void load(Context context, AdSlot slot, AdResultWaiter holder) {
        // Same unit means same key, so a second load of a unit replaces the first load's slot and
        // holder.
        String key = getCacheKey(slot.unit);
        slots.put(key, slot);
        holders.put(key, holder);
        currentHolder = holder;
        // Clears the unit's fallback count so that this new request may again try the fallback
        // once.
        fallbackTries.remove(slot.unit);
        request(context, slot, slot.unit.id, holder);
    }

    private void request(Context context, AdSlot slot, String unitId, AdResultWaiter holder) {
        // A new view is made for every request; the map keeps only the latest view per unit, so
        // earlier views are no longer held here.
        AdView view = new AdView(context);
        view.setAdUnitId(unitId);
        view.setAdListener(new AdLoadHandler(this, slot, holder, new WeakReference<>(context), context));
        views.put(slot.unit, view);
        pendingImpressions.put(slot.unit, false);
        // Status and load time are set before loadAd, so both hold before any listener callback of
        // this load.
        slot.unit.setStatus(3);
        slot.unit.loadTime = System.currentTimeMillis();
        view.loadAd(new AdRequest.Builder().build());
    }

    public String getCacheKey(AdUnitKey unit) {
        // The key is the unit id, so slots that share a unit share their slot and holder entries.
        return unit.id;
    }

    public AdSlot getSlot(String key) {
        return slots.get(key);
    }

    public AdResultWaiter getHolder(String key) {
        return holders.get(key);
    }

    /** The holder of the latest request. */
    public AdResultWaiter getCurrentHolder() {
        return currentHolder;
    }

    public AdView getAdView(AdUnitKey unit, String key) {
        return views.get(unit);
    }

    public AdListener getExternalListener(AdUnitKey unit) {
        return externalListeners.get(unit);
    }

    public void updateLoadStatus(AdUnitKey unit, String key, int status) {
        unit.setStatus(status);
    }

    /** Counts the unit's fallback tries since its last request. */
    public void markFallbackAttempt(AdUnitKey unit) {
        // merge starts an absent count at 1 and adds 1 after that: the first failure gives 1, the
        // second gives 2.
        fallbackTries.merge(unit, 1, Integer::sum);
    }

    /** Requests the slot's fallback unit on the first try only, so a failing fallback is not retried. */
    public void loadFallback(Context context, AdSlot slot, String key, AdResultWaiter holder) {
        // Example: a count of 1 requests fallbackId, while 2 or more requests nothing. The view is
        // still stored under slot.unit, the primary unit.
        if (fallbackTries.get(slot.unit) == 1) {
            request(context, slot, slot.unit.fallbackId, holder);
        }
    }

    /** The key's holder has its banner: later loads of the key go to no registered holder. */
    public void markLoaded(String key) {
        holders.remove(key);
    }

    /** Loads the slot's next banner when the loaded one expires. */
    public void preloadNext(Context context, AdSlot slot, AdResultWaiter holder) {
        // Posted on the main looper after the unit's expiryMillis. It requests the primary id
        // again, not a fallback, with the same slot and holder.
        new Handler(Looper.getMainLooper()).postDelayed(() -> request(context, slot, slot.unit.id, holder), slot.unit.expiryMillis);
    }

    /** The request is over: its banner is the listener's now. */
    public void finishRequest(AdUnitKey unit) {
        views.remove(unit);
    }

    /** Shows the banner in the container in place of what it held. */
    public void attachView(ViewGroup container, AdView view) {
        // Clearing first leaves the container holding only this banner.
        container.removeAllViews();
        container.addView(view);
    }

    /** Whether loaded banners go to the holder registered for their key, and whether a failed unit tries its fallback. */
    public static final class Settings {
        public boolean cacheEnabled;
        public boolean fallbackEnabled = true;

        public boolean isFallbackEnabled() {
            return fallbackEnabled;
        }
    }
}
