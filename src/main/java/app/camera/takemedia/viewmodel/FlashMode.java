/*
 * Flash states; the first three are cycled by the view model, and NOT_SUPPORTED hides the flash
 * choice.
 */
package app.camera.takemedia.viewmodel;

public enum FlashMode {
    AUTO, ALWAYS_ON, OFF, NOT_SUPPORTED
}
