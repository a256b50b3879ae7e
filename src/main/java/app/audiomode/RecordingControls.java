package app.audiomode;

import androidx.annotation.NonNull;

public final class RecordingControlsKt {
    public static void stopRecording(@NonNull SignatureAppearance $this$stopRecording) {
        // Always passes false; callers of this helper cannot choose the flag.
        $this$stopRecording.exitAudioRecordingMode(false);
    }

    public static void togglePause(@NonNull SignatureAppearance $this$togglePause) {
        // Same flip as togglePlayback: resumes when not resumed, otherwise pauses.
        if (!$this$togglePause.isResumed()) {
            $this$togglePause.resume();
        } else {
            $this$togglePause.pause();
        }
    }
}
