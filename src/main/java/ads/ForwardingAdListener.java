/*
 * Relays banner events for one AdConfig's unit to two receivers in turn: the delegate given at
 * construction, then any external listener the manager holds for that unit. Each receiver is
 * skipped when null. Load outcomes also update the manager by recording status 2 or 1 under a
 * fixed key, then calling finishRequest after both receivers have been told. On success the unit
 * gets status 1 and an expiry of 3,000,000 ms, the same as ExpiringCache's timeout, and the
 * manager's state becomes 3.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import util.LogUtil;

import ads.AdEventCallback;
import ads.AdLoadCallback;
import ads.BannerRequest;
import ads.LoadError;

public final class ForwardingAdListener extends AdListener {
    public final BannerAdManager controller;
    public final AdEventCallback delegate;
    /**
     * Its unit keys every status update and every external listener lookup, so it must be non-null
     * by the time events arrive.
     */
    public final AdConfig holder;

    public ForwardingAdListener(BannerAdManager controller, BannerRequest.Listener delegate, AdConfig holder) {
        this.controller = controller;
        // The stored delegate also serves as the AdLoadCallback that receives load results.
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public final void onAdClicked() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        if (this.delegate != null) {
            this.delegate.onAdClicked();
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdClicked();
        }

    }

    @Override
    public final void onAdClosed() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdClosed();
        }

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        // A fixed key is used here, not a cache key derived from the unit as in AdLoadHandler.
        this.controller.updateLoadStatus(this.holder.unit, "", 2);
        AdLoadCallback callback = this.delegate;
        if (callback != null) {
            LoadError error;
            if (loadAdError == null) {
                error = null;
            } else {
                error = new LoadError(loadAdError);
            }

            callback.onAdFailed(error);
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdFailedToLoad(loadAdError);
        }

        // Runs last and is reached whether or not either receiver exists.
        this.controller.finishRequest(this.holder.unit);
    }

    @Override
    public final void onAdImpression() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        if (this.delegate != null) {
            this.delegate.onAdImpression();
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdImpression();
        }

    }

    @Override
    public final void onAdLoaded() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        this.controller.updateLoadStatus(this.holder.unit, "", 1);
        AdView view = this.controller.getAdView(this.holder.unit, "");
        // The unit's own status and expiry are set after the view is fetched and before anyone is
        // notified.
        this.holder.unit.setStatus(1);
        this.holder.unit.expiryMillis = 3000000L;
        // State 3 also keeps ControllerCallback from stopping the manager's current holder.
        this.controller.state = 3;
        if (this.delegate != null) {
            BannerLoadResult result = new BannerLoadResult(view);
            System.currentTimeMillis();
            this.delegate.onAdReady(result);
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdLoaded();
        }

        // As on failure, the request is finished only after both receivers have heard of the load.
        this.controller.finishRequest(this.holder.unit);
    }

    @Override
    public final void onAdOpened() {
        String tag = this.controller.tag;
        LogUtil.d(new byte[]{}, new byte[]{});
        if (this.delegate != null) {
            this.delegate.onAdOpened();
        }

        if (this.controller.getExternalListener(this.holder.unit) != null) {
            this.controller.getExternalListener(this.holder.unit).onAdOpened();
        }

    }
}
