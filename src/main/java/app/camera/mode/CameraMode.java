/*
 * Enumerates five camera modes, with DEFAULT listed first.
 */
package app.camera.mode;

public enum CameraMode {
    DEFAULT,
    MODE_CAMERA_AVATAR,
    MODE_CAMERA_HOME,
    MODE_CAMERA_FOLDER,
    MODE_CAMERA_COMPOSE_MAIL
}
