/*
 * Links the volume seek bar to the music stream. Progress is held at 100 steps per volume index.
 * Only user drags set the system volume and refresh the preset selection. Every progress change
 * updates the activated state of the icon and bar. When the drag ends, the raw progress is saved,
 * and boost and volume ratio are recomputed from stored and current values.
 */
package com.nordelor.volume.sound.booster.main.ui.activity;

import android.media.AudioManager;
import android.widget.SeekBar;

import util.VolumeMath;
import analytics.EventTracker;
import util.PrefsStore;

public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    public VolumeSeekBarListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code skips the audio change, so restoring the bar does not feed back
        // into the system volume.
        if (fromUser) {
            float percent = VolumeMath.degreeToPercent(this.activity.mInBoost.getDegree());
            // Integer division drops the remainder, so progress 750 sets index 7 and 799 also sets
            // 7.
            int volumeIndex = this.activity.volumeLevel = progress / 100;
            AudioManager audioManager = this.activity.audioManager;
            if (audioManager != null) {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIndex, 128);
            }
            MainActivity activity = this.activity;
            activity.updatePresetSelection(percent, (float) activity.volumeHelper.getCurrentVolume() / activity.volumeHelper.getMaxVolume());
        }
        // This runs for user and code changes alike; only progress 0 shows the inactive look.
        if (progress > 0) {
            this.activity.mIvVolume.setActivated(true);
            this.activity.mSeekbarVolume.setActivated(true);
            return;
        }
        this.activity.mIvVolume.setActivated(false);
        this.activity.mSeekbarVolume.setActivated(false);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MainActivity activity = this.activity;
        // The raw progress is stored, not the stream index, so the bar can be restored to its
        // exact position.
        PrefsStore.put(activity.appContext, "volume_degree", seekBar.getProgress());
        activity = this.activity;
        // Boost is reread from storage rather than from the dial, matching how BoostDialListener
        // recomputes it on release.
        activity.boostDegree = VolumeMath.degreeToPercent(PrefsStore.getBoostDegree(activity.appContext));
        activity = this.activity;
        activity.volumeRatio = (float) activity.volumeHelper.getCurrentVolume() / activity.volumeHelper.getMaxVolume();
        activity.updatePresetSelection(activity.boostDegree, activity.volumeRatio);
        EventTracker.logEvent(this.activity.appContext, "move_which", "volume");
    }
}
