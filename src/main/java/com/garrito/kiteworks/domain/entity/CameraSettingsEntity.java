/*
 * Describes how a camera capture is configured: which side, which flash mode, photo or video, and
 * an integer orientation for the output media. A new instance starts as back camera, auto flash,
 * photo mode and orientation 0; it can also be built from three chosen enums or from another
 * settings object, and stays mutable through setters. equals and hashCode use the same four
 * fields, so instances work as map keys or set members as long as they are not changed while
 * stored.
 */
package com.garrito.kiteworks.domain.entity;

public class CameraSettingsEntity {
    private CameraSide cameraSide = CameraSide.BACK;
    private FlashModes flashMode = FlashModes.AUTO;
    private PhotoVideoMode cameraMode = PhotoVideoMode.PHOTO;
    private int outputMediaOrientation = 0;

    public CameraSettingsEntity() {
    }

    /**
     * Stores the three arguments as given, including null, and leaves the orientation at 0.
     */
    public CameraSettingsEntity(CameraSide cameraSide,
                                FlashModes flashMode,
                                PhotoVideoMode cameraMode) {
        this.cameraSide = cameraSide;
        this.flashMode = flashMode;
        this.cameraMode = cameraMode;
    }

    /**
     * Reads side, flash and mode through the other object's getters, so passing null throws
     * NullPointerException.
     */
    public CameraSettingsEntity(CameraSettingsEntity originalSettings) {
        this.cameraSide = originalSettings.getCameraSide();
        this.flashMode = originalSettings.getFlashMode();
        this.cameraMode = originalSettings.getCameraMode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) return false;

        CameraSettingsEntity that = (CameraSettingsEntity) o;

        if (outputMediaOrientation != that.outputMediaOrientation) return false;
        if (cameraSide != that.cameraSide) return false;
        if (flashMode != that.flashMode) return false;
        return cameraMode == that.cameraMode;

    }

    @Override
    public int hashCode() {
        // Combines the fields in the order side, flash, mode, orientation as ((side * 31 + flash)
        // * 31 + mode) * 31 + orientation, with 0 for any null enum.
        int result = cameraSide != null ? cameraSide.hashCode() : 0;
        result = 31 * result + (flashMode != null ? flashMode.hashCode() : 0);
        result = 31 * result + (cameraMode != null ? cameraMode.hashCode() : 0);
        result = 31 * result + outputMediaOrientation;
        return result;
    }

    @Override
    public String toString() {
        return "CameraSettings{" +
                "cameraSide=" + cameraSide +
                ", flashMode=" + flashMode +
                ", cameraMode=" + cameraMode +
                ", outputMediaOrientation=" + outputMediaOrientation +
                '}';
    }

    public CameraSide getCameraSide() {
        return cameraSide;
    }

    public void setCameraSide(CameraSide cameraSide) {
        this.cameraSide = cameraSide;
    }

    public FlashModes getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(FlashModes flashMode) {
        this.flashMode = flashMode;
    }

    public PhotoVideoMode getCameraMode() {
        return cameraMode;
    }

    public void setCameraMode(PhotoVideoMode cameraMode) {
        this.cameraMode = cameraMode;
    }

    public int getOutputMediaOrientation() {
        return outputMediaOrientation;
    }

    public void setOutputMediaOrientation(int outputMediaOrientation) {
        this.outputMediaOrientation = outputMediaOrientation;
    }

public enum  CameraSide {
        FRONT,
        BACK
    }

    public enum FlashModes {AUTO, ON, OFF, TORCH, RED_EYE}

    public enum PhotoVideoMode {PHOTO, VIDEO}
}
