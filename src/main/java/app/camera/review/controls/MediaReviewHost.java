package app.camera.review.controls;

import app.camera.mode.CameraMediaItem;
import app.lifecycle.ViewWrapper;

import java.io.File;
import java.io.FileInputStream;

/**
 * Calls a media review wrapper makes back into its screen: review files, player lifecycle and
 * posting work to the UI.
 */
public interface MediaReviewHost extends ViewWrapper.WrapperBridge {
    void requestPlay();

    void postToUi(Runnable show);

    void attachHost(CameraMediaItem mediaItem);

    void detachHost(CameraMediaItem mediaItem);

    void hideSystemUi();

    File getReviewFile(String caption);

    void createPlayer();

    FileInputStream openMediaStream(String caption);

    void addCallback2(CameraMediaItem mediaItem);

    void removeCallback(CameraMediaItem mediaItem);

    void releasePlayer();

    void requestPause();
}
