package app.audiomode;

import androidx.annotation.NonNull;

public final class PlaybackToggleKt {
    /**
     * One call flips the state: resumes when not resumed, otherwise pauses.
     */
    public static void togglePlayback(@NonNull PlaybackController $this$toggle) {
        if (!$this$toggle.isResumed()) {
            $this$toggle.resume();
        } else {
            $this$toggle.pause();
        }
    }
}
