/*
 * Describes one native ad placement: the shared configured unit, the ad options for its requests,
 * and weak references to the container and to the view whose tag becomes the manager's key.
 */
package nativead;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.lang.ref.WeakReference;

import units.AdUnitKey;

/**
 * One view showing native ads of the configured unit. reuse lets a load hand back the unit's
 * cached ad; foreground marks a load made while the screen is in front.
 */
public class NativeAdSlot {
    /**
     * Every slot gets the same AdUnitKey instance from the config, so slots compete for one bound
     * key and one cache entry.
     */
    public final AdUnitKey adUnit = NativeAdManager.getConfig().unit;
    public final NativeAdOptions options;
    /**
     * Weak references let the screen's views be garbage collected; after that, get() returns null.
     */
    public WeakReference<ViewGroup> containerRef;
    public WeakReference<View> viewRef;
    public boolean reuse;
    public boolean foreground;

    public NativeAdSlot(ViewGroup container, NativeAdOptions options, View view) {
        this.containerRef = new WeakReference<>(container);
        this.options = options;
        this.viewRef = new WeakReference<>(view);
    }
}
