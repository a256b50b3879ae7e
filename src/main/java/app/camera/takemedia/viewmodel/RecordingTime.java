package app.camera.takemedia.viewmodel;

/**
 * Elapsed time of a video recording: seconds, and the share of the 60-second limit in percent.
 */
public class RecordingTime {
    public final int seconds;
    public final int progress;

    public RecordingTime(int seconds, int progress) {
        this.seconds = seconds;
        this.progress = progress;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getProgress() {
        return progress;
    }
}
