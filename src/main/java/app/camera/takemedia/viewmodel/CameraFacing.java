/*
 * Which camera to use; switchCamera flips between these two constants.
 */
package app.camera.takemedia.viewmodel;

public enum CameraFacing {
    FRONT, BACK
}
