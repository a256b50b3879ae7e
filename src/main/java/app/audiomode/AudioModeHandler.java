/*
 * Declares checks for whether an audio source can record or play, plus calls to enter recording or
 * playback mode and to exit it.
 */
package app.audiomode;

import androidx.annotation.NonNull;

import app.annotation.AudioSource;

public interface AudioModeHandler extends AudioModeBase {
    boolean canRecord(@NonNull AudioSource type);

    boolean canPlay(@NonNull AudioSource type);

    void enterAudioRecordingMode(@NonNull AudioSource type);

    void enterAudioPlaybackMode(@NonNull AudioSource type);

    void exitActiveAudioMode();
}
