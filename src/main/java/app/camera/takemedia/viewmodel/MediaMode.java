/*
 * Capture kinds; each constant's name is shown as the label in the mode list.
 */
package app.camera.takemedia.viewmodel;

public enum MediaMode {
    PHOTO, VIDEO
}
