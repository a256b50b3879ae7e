package app.audiomode;

import androidx.annotation.NonNull;

/**
 * Flips a playback controller between paused and resumed, based on its current isResumed state.
 */
public final class PlaybackToggle {
    public static void togglePlayback(@NonNull PlaybackController controller) {
        if (!controller.isResumed()) {
            controller.resume();
        } else {
            controller.pause();
        }
    }
}
