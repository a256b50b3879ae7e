package app.camera.review.controls;

import app.camera.mode.CameraMediaItem;
import app.lifecycle.ViewWrapper;

import java.io.File;
import java.io.FileInputStream;

/**
 * Calls a media review wrapper makes back into its screen: review files, the keep-screen-on flag,
 * the review buttons and posting work to the UI.
 */
public interface MediaReviewHost extends ViewWrapper.WrapperBridge {
    void keepScreenOn();

    void postToUi(Runnable show);

    void returnSingleMedia(CameraMediaItem mediaItem);

    void uploadMedia(CameraMediaItem mediaItem);

    void retake();

    File getReviewFile(String caption);

    void showLearnMore();

    FileInputStream openMediaStream(String caption);

    void addMedia(CameraMediaItem mediaItem);

    void sendMedia(CameraMediaItem mediaItem);

    void pickDestinationFolder();

    void allowScreenOff();
}
