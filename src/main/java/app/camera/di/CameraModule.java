/*
 * Looks up the camera2 CameraManager as a system service of the given Context.
 */
package app.camera.di;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class CameraModule {

    public CameraManager provideCameraManager(Context appContext) {
        return (CameraManager) appContext.getSystemService(Context.CAMERA_SERVICE);
    }
}
