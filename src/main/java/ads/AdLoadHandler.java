/*
 * Receives Google Mobile Ads banner events for one ad unit and feeds them back into a
 * BannerAdManager. Each callback looks up the waiter and slot stored under the manager's cache key
 * for the unit, and uses the slot given at construction when none is stored. Load results go to
 * the stored waiter when the manager's settings enable caching, or else to the listener passed in.
 * A failed load records status 2, drops the unit's pending impression and may start a fallback
 * load. A successful load stamps the load time, records status 1, sets manager state 3 and
 * attaches the view to the slot's container.
 */
package ads;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.lang.ref.WeakReference;

import units.AdUnitKey;

import util.LogUtil;

import ads.AdItem;
import ads.AdLoadCallback;
import ads.AdTracker;
import ads.LoadError;

public final class AdLoadHandler extends AdListener {
    public final BannerAdManager controller;
    /**
     * Used whenever the manager has no slot under the cache key; its unit also fixes adUnit at
     * construction.
     */
    public final AdSlot fallbackSlot;
    /**
     * Receives load results only when caching is disabled; if it is null, those results reach no
     * one.
     */
    public final  AdResultWaiter slotListener;
    /**
     * Checked before a fallback load; once this weak reference is cleared, no fallback is
     * attempted.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Held strongly and used for click and impression tracking and for preloading the next ad.
     */
    public final Context context;
    public final AdUnitKey adUnit;

    public AdLoadHandler(BannerAdManager controller, AdSlot fallbackSlot, AdResultWaiter slotListener, WeakReference<Context> contextRef, Context context) {
        this.controller = controller;
        this.fallbackSlot = fallbackSlot;
        this.slotListener = slotListener;
        this.contextRef = contextRef;
        this.context = context;
        // fallbackSlot must be non-null here or construction throws NullPointerException.
        this.adUnit = fallbackSlot.unit;
    }

    @Override
    public final void onAdClicked() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        // The stored slot is preferred so the tracked unit and placement match the ad kept under
        // this key.
        String key = this.controller.getCacheKey(this.adUnit);
        AdResultWaiter holder = this.controller.getHolder(key);
        AdItem slot = this.controller.getSlot(key);
        if (slot == null) {
            slot = this.fallbackSlot;
        }

        AdTracker.trackClick(this.context, slot.unit, slot.placement);
        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;

    }

    @Override
    public final void onAdClosed() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;
        if (cacheEnabled) {
            this.fallbackSlot.getClass();
            AdResultWaiter holder = this.controller.getHolder(this.controller.getCacheKey(this.adUnit));
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        AdUnitKey unit = this.adUnit;
        String key = this.controller.getCacheKey(unit);
        AdResultWaiter holder = this.controller.getHolder(key);
        AdSlot slot = this.controller.getSlot(key);
        if (slot == null) {
            slot = this.fallbackSlot;
        }

        // Status 2 is recorded on failure; onAdLoaded records 1 through the same call.
        this.controller.updateLoadStatus(unit, key, 2);
        // With the entry gone, a later onAdImpression for this unit finds nothing and tracks
        // nothing.
        this.controller.pendingImpressions.remove(unit);
        slot.getClass();
        // A fallback is tried only when fallbackId is neither null nor empty, the weakly held
        // context is still alive and the settings enable fallback. It loads with the application
        // context, the current slot, key and waiter.
        if (!TextUtils.isEmpty(unit.fallbackId)) {
            if (this.contextRef.get() != null && BannerAdManager.getSettings().isFallbackEnabled()) {
                this.controller.markFallbackAttempt(unit);
                Context applicationContext = this.contextRef.get().getApplicationContext();
                loadAdError.getCode();
                loadAdError.getDomain();
                loadAdError.getMessage();
                this.controller.loadFallback(applicationContext, slot, key, holder);
            }
        }

        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;
        // The failure goes to one receiver only, after any fallback load has started: the stored
        // waiter when caching is on, else the constructor's listener. A null LoadAdError is passed
        // on as a null LoadError.
        if (cacheEnabled) {
            if (holder != null) {
                LoadError error;
                if (loadAdError == null) {
                    error = null;
                } else {
                    error = new LoadError(loadAdError);
                }

                holder.onAdFailed(error);
            }
        } else {
            AdLoadCallback listener = this.slotListener;
            if (listener != null) {
                LoadError error;
                if (loadAdError == null) {
                    error = null;
                } else {
                    error = new LoadError(loadAdError);
                }

                listener.onAdFailed(error);
            }
        }

    }

    @Override
    public final void onAdImpression() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        AdUnitKey unit = this.adUnit;
        String key = this.controller.getCacheKey(unit);
        AdResultWaiter holder = this.controller.getHolder(key);
        AdItem slot = this.controller.getSlot(key);
        if (slot == null) {
            slot = this.fallbackSlot;
        }

        // Report the impression only once per pending unit.
        if (this.controller.pendingImpressions.get(unit) != null && Boolean.FALSE.equals(this.controller.pendingImpressions.get(unit))) {
            // Only an entry holding false qualifies, and removing it before tracking means a
            // repeated impression callback is not tracked again.
            this.controller.pendingImpressions.remove(unit);
            AdTracker.trackImpression(this.context, unit, slot.placement);
        }

        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;
        if (cacheEnabled) {
            slot.getClass();
        }

    }

    @Override
    public final void onAdLoaded() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        String key = this.controller.getCacheKey(this.adUnit);
        AdResultWaiter holder = this.controller.getHolder(key);
        AdSlot slot = this.controller.getSlot(key);
        if (slot == null) {
            slot = this.fallbackSlot;
        }

        // The time goes on the chosen slot's unit, which is the stored slot's unit when one exists
        // rather than adUnit.
        slot.unit.loadedAt = System.currentTimeMillis();
        long loadedAt = slot.unit.loadedAt;
        // Status 1 is recorded and the view fetched before any waiter or listener hears of the
        // load.
        this.controller.updateLoadStatus(slot.unit, key, 1);
        AdView view = this.controller.getAdView(slot.unit, key);
        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;
        // With caching on, the waiter is notified, the key is marked loaded and the next ad is
        // preloaded with the same waiter. Otherwise only the constructor's listener is notified.
        // State 3 is set on both paths, and ControllerCallback checks it to leave its holder
        // running.
        if (cacheEnabled) {
            this.controller.state = 3;
            if (holder != null) {
                BannerLoadResult result = new BannerLoadResult(view);
                System.currentTimeMillis();
                holder.onAdReady(result);
            }

            this.controller.markLoaded(key);
            this.controller.preloadNext(this.context, slot, holder);
        } else {
            this.controller.state = 3;
            AdLoadCallback listener = this.slotListener;
            if (listener != null) {
                BannerLoadResult result = new BannerLoadResult(view);
                System.currentTimeMillis();
                listener.onAdReady(result);
            }

        }

        // Without a container the view is only delivered through the result object.
        if (slot.getContainer() != null) {
            this.controller.attachView(slot.getContainer(), view);
        }

    }

    @Override
    public final void onAdOpened() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        boolean cacheEnabled = BannerAdManager.getSettings().cacheEnabled;
        if (cacheEnabled) {
            this.fallbackSlot.getClass();
            AdResultWaiter holder = this.controller.getHolder(this.controller.getCacheKey(this.adUnit));
        }

    }
}
