package app.audiomode;

/**
 * Controls the playback of a sound annotation.
 */
public interface PlaybackController {

    boolean isResumed();

    void resume();

    void pause();
}
