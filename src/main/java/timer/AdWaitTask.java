/*
 * Polls on the given handler by reposting itself. Each run checks for a showable app open ad or
 * interstitial, then either reschedules a second later or ends the wait through the holder.
 */
package timer;

import android.os.Handler;

import com.nordelor.volume.sound.booster.VBApp;

import ads.AdResultWaiter;
import interstitial.AdManager;
import openad.OpenAdManager;

/**
 * Checks each second whether the splash's ad has loaded; then, or at the timeout, the splash goes
 * on, after showing a loaded app open ad. Each run is a second after the last, so the polls also
 * count the time.
 */
public final class AdWaitTask implements Runnable {
    public final AdResultWaiter holder;
    public final long startTime;
    public final int timeout;
    public final Handler handler;
    private int polls;

    public AdWaitTask(AdResultWaiter holder, long startTime, int timeout, Handler handler) {
        this.holder = holder;
        this.startTime = startTime;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean ready = OpenAdManager.isEnabled() && OpenAdManager.getInstance().ad != null
                || AdManager.getInstance().canShow();
        // Elapsed time is the larger of wall time and polls times a second. With timeout 3000, the
        // third run counts 3000 and ends even if less wall time passed; polls only increase when
        // no ad is ready.
        if (ready || Math.max(System.currentTimeMillis() - startTime, ++polls * 1000L) >= timeout) {
            // holder::stop is handed to show as its callback; if show returns false, stop runs
            // directly instead.
            if (!OpenAdManager.getInstance().show(VBApp.getTopActivity(), holder::stop)) {
                holder.stop();
            }
        } else {
            handler.postDelayed(this, 1000L);
        }
    }
}
