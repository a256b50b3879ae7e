/*
 * An immutable result of a saved capture: the mode it was taken in, the media item whose caption
 * holds the file path, and the folder entry, as posted by the view model after a save.
 */
package app.camera.takemedia.viewmodel;

import app.camera.mode.CameraMediaItem;
import app.model.FolderItem;

public class CaptureState {
    public final MediaMode mode;
    public final CameraMediaItem host;
    public final FolderItem settings;

    public CaptureState(MediaMode mode, CameraMediaItem host, FolderItem settings) {

        this.mode = mode;
        this.host = host;
        this.settings = settings;
    }

    public MediaMode getMode() {
        return mode;
    }

    public FolderItem getSettings() {
        return settings;
    }

    public CameraMediaItem getHost() {
        return host;
    }
}
