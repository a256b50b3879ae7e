/*
 * Static helpers that stop a recording controller or flip it between paused and resumed.
 */
package app.audiomode;

import androidx.annotation.NonNull;

public final class RecordingControls {
    public static void stopRecording(@NonNull AudioRecordingController controller) {
        controller.exitAudioRecordingMode(false);
    }

    /**
     * Resumes when not resumed and otherwise pauses, so repeated calls alternate between the two
     * states.
     */
    public static void togglePause(@NonNull AudioRecordingController controller) {
        if (!controller.isResumed()) {
            controller.resume();
        } else {
            controller.pause();
        }
    }
}
