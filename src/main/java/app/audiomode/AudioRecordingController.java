package app.audiomode;

/**
 * Controls the recording into a sound annotation.
 */
public interface AudioRecordingController {

    boolean isResumed();

    void resume();

    void pause();

    /**
     * Ends recording; true keeps what was recorded so far.
     */
    void exitAudioRecordingMode(boolean saveRecording);
}
