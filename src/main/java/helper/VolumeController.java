/*
 * Wraps an AudioManager to read the current and maximum volume of the music stream.
 */
package helper;

import android.media.AudioManager;

/** Reads the music stream's volume. */
public final class VolumeController {

    public final AudioManager audioManager;

    public VolumeController(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public int getCurrentVolume() {
        // The values are stream index steps from 0 up to getMaxVolume(), not percentages.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
