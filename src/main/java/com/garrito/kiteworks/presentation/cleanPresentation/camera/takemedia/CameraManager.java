/*
 * Drives an Android camera2 device behind a TextureView preview: it opens a camera picked by lens
 * facing, keeps a repeating preview request running, takes still photos through an auto-exposure
 * then auto-focus sequence, and records video by adding a MediaRecorder surface to the session.
 * The usual order is onResume or the surface listener calling openCamera, then
 * DeviceStateCallback.onOpened calling startPreviewSession, then sessionCallback.onConfigured
 * storing captureSession and requestBuilder; capturePhoto and the focus helpers rely on both being
 * set. Camera callbacks, JPEG delivery and recording steps run on backgroundHandler. Progress is
 * published through stateSubject, and outcomes, both successes and failures, go through
 * ErrorCallback.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.storage.files2.FileStorage;
import app.util.result.Result;
import app.logging.AppLogger;
import app.camera.takemedia.viewmodel.CameraFacing;
import app.camera.takemedia.viewmodel.FlashMode;
import app.camera.takemedia.viewmodel.MediaMode;
import app.camera.takemedia.viewmodel.PhotoProcessor;
import app.ui.common.CameraUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CameraManager implements DefaultLifecycleObserver {
    /**
     * Keyed by Surface.ROTATION_* constants and read by getJpegOrientation. The two tables below
     * are keyed by degrees and read with deviceRotation. SparseIntArray.get returns 0 for a
     * missing key.
     */
    private static final SparseIntArray JPEG_ORIENTATIONS = new SparseIntArray(4);
    private static final SparseIntArray BACK_ORIENTATIONS = new SparseIntArray(4);
    private static final SparseIntArray FRONT_ORIENTATIONS = new SparseIntArray(4);

    /**
     * Set true in onOpened and false by closeCamera, onDisconnected and onError. openCamera uses
     * it to choose between reusing the open device and opening a new one.
     */
    private boolean cameraOpened;
    private TextureView textureView;
    private TextureView.SurfaceTextureListener surfaceListener;
    private CameraDevice.StateCallback deviceCallback;
    private CameraDevice cameraDevice;
    private ImageReader imageReader;
    private Surface photoSurface;
    private Surface videoSurface;
    private Surface previewSurface;
    /**
     * Preview builder created in sessionCallback.onConfigured. lockFocus, runPrecaptureSequence
     * and cancelAutoFocus reuse it to send one-shot triggers, so those need a configured session
     * first.
     */
    private CaptureRequest.Builder requestBuilder;
    /**
     * Chooses the branch taken by captureCallback when results arrive; STATE_PREVIEW and
     * STATE_PICTURE_TAKEN fall through the switch and ignore results.
     */
    private CaptureState captureState;
    private Size photoSize;
    private Size videoSize;
    private Size[] previewSizes;
    private Size[] jpegSizes;
    private Size[] videoSizes;
    private Size captureSize;
    private String cameraId;
    /**
     * Camera callbacks, ImageReader delivery and recording work are posted here. closeCamera quits
     * and joins it, and openCamera restarts it when it is null.
     */
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    private android.hardware.camera2.CameraManager cameraManager;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private int deviceRotation;
    private FileStorage outputFiles;
    private CameraCaptureSession captureSession;
    private CompositeDisposable disposables;
    private ViewPropertyAnimator fadeAnimator;
    /**
     * A BehaviorSubject replays the latest status to each new subscriber; the constructor seeds it
     * with INITIALIZING.
     */
    private BehaviorSubject<CameraStatus> stateSubject;
    private BehaviorSubject<Boolean> flashSubject;

    /**
     * Set by startPreviewSession and cleared by the session callbacks; while it is true, further
     * startPreviewSession calls return at once.
     */
    private boolean sessionConfiguring;
    /**
     * Width over height: 0.75 is 3:4 for photos, and 0.5625 below is 9:16 for video.
     */
    private float photoAspectRatio;
    private float videoAspectRatio;
    private Size maxVideoSize;
    private MediaMode captureMode;
    private int lensFacing;
    private FlashMode flashMode;
    /**
     * Written by chooseCamera. When false, applyFlashMode leaves the request template's
     * auto-exposure settings untouched.
     */
    private boolean flashSupported;

    private PhotoProcessor imageSaver;

    /**
     * Shared by photos and videos: savePhoto and prepareMediaRecorder overwrite it, and
     * finishVideoRecording reports it as the success value.
     */
    private String outputFileName;

    private ErrorCallback errorCallback;

    /**
     * Attached to the repeating preview request and to the one-shot trigger captures, so every
     * result is checked against captureState.
     */
    private CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        private void handleCaptureResult(CaptureResult result) {
            switch (captureState) {
                case STATE_WAITING_LOCK: {
                    // Every partial and total result counts. For example, with maxFocusAttempts at
                    // 5 and focus never settling, the sixth result makes focusAttempts 6, which is
                    // above 5, so the picture is taken anyway.
                    focusAttempts++;
                    Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                    if (afState != null) {
                        if (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                                || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                                || focusAttempts > maxFocusAttempts) {
                            focusAttempts = 0;
                            takePicture();
                        }
                        // takePicture moves captureState to STATE_PICTURE_TAKEN, so this check
                        // fails right after a picture is fired. Otherwise a NOT_FOCUSED_LOCKED
                        // result sends another AF start trigger.
                        if (captureState == CaptureState.STATE_WAITING_LOCK
                                && afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                            lockFocus();
                        }
                    }
                    break;
                }
                // Moves on to focus locking when the device reports no AE state, or once AE has
                // converged or says flash is required. lockFocus switches captureState, so later
                // results go to the lock branch.
                case STATE_WAITING_PRECAPTURE: {
                    Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                    if (aeState == null) {
                        lockFocus();
                    }

                    if (aeState != null)
                        if (aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED
                                || aeState == CaptureRequest.CONTROL_AE_STATE_FLASH_REQUIRED) {
                            lockFocus();
                        }
                    break;
                }
            }
        }

        // Partial results go through the same handler, so state changes are seen before the full
        // result arrives.
        @Override
        public void onCaptureProgressed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureResult partialResult) {
            handleCaptureResult(partialResult);

        }

        @Override
        public void onCaptureCompleted(@NonNull final CameraCaptureSession session,
                                       @NonNull CaptureRequest request,
                                       @NonNull TotalCaptureResult result) {
            handleCaptureResult(result);
        }
    };

    private int focusAttempts = 0;
    private int maxFocusAttempts = 5;

    private CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        // Fades the preview back in from the alpha of zero set by hidePreview: a 200 ms delay,
        // then 200 ms to full opacity. fadeAnimator is kept so setMediaMode can cancel a fade
        // still running, and it is cleared when the fade ends.
        private void fadeInPreview() {

            fadeAnimator = textureView.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fadeAnimator = null;
                        }
                    })
                    .setStartDelay(200);
            fadeAnimator.start();
        }

        @Override
        public void onConfigured(@NonNull final CameraCaptureSession session) {
            // The camera was closed while the session was being configured, so the session is
            // dropped and only the guard is cleared, which lets a later startPreviewSession run.
            if (cameraDevice == null) {
                sessionConfiguring = false;
                return;
            }
            captureSession = session;
            stateSubject.onNext(CameraStatus.READY_CAPTURE);
            // This callback runs on backgroundHandler's thread, and view animation must start on
            // the UI thread, so the fade is posted to the view.
            textureView.post(() -> fadeInPreview());
            try {

                // A fresh builder picks up the current captureMode and flashMode, and it is kept
                // as requestBuilder for later trigger captures.
                requestBuilder = createPreviewRequestBuilder();
                session.setRepeatingRequest(requestBuilder.build(), captureCallback,
                        backgroundHandler);
            } catch (CameraAccessException | IllegalStateException e) {
                AppLogger.logException(e);
            }
            // Reached on success and after a caught exception alike, so the guard never stays set
            // once configuration has finished.
            sessionConfiguring = false;
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            sessionConfiguring = false;
            if (errorCallback != null) {
                errorCallback.onError(Result.failure(new IllegalStateException("Capture session configuration failed")));
            }
        }
    };

    /**
     * Names have one-second resolution, so two captures in the same second get the same base name.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd HH.mm.ss", Locale.getDefault());

    /**
     * Registering as a lifecycle observer makes onResume, onPause and onDestroy open, close and
     * clean up the camera. The background thread starts here so it exists before the first open.
     * Defaults are photo mode, back lens and auto flash.
     */
    public CameraManager(TextureView textureView, android.hardware.camera2.CameraManager cameraManager
            , Lifecycle lifecycle, FileStorage outputFiles, PhotoProcessor imageSaver) {
        this.captureState = CaptureState.STATE_PREVIEW;
        this.textureView = textureView;
        this.cameraManager = cameraManager;
        this.surfaceListener = new TextureSurfaceListener();
        this.deviceCallback = new DeviceStateCallback();
        this.outputFiles = outputFiles;
        this.mediaRecorder = new MediaRecorder();
        this.imageSaver = imageSaver;
        this.stateSubject = BehaviorSubject.create();
        this.stateSubject.onNext(CameraStatus.INITIALIZING);
        this.flashSubject = BehaviorSubject.create();
        this.disposables = new CompositeDisposable();
        this.photoAspectRatio = 0.75f;
        this.videoAspectRatio = 0.5625f;
        this.maxVideoSize = new Size(1920, 1080);
        lifecycle.addObserver(this);
        captureMode = MediaMode.PHOTO;
        this.lensFacing = CameraCharacteristics.LENS_FACING_BACK;
        this.flashMode = FlashMode.AUTO;
        startBackgroundThread();
    }

    /**
     * Declared to throw Exception so it fits RxJava's Consumer in savePhoto. errorCallback must
     * already be set when a photo result arrives.
     */
    private void reportError(Result<String, Exception> stringExceptionResult) throws Exception {
        errorCallback.onError(stringExceptionResult);
    }

    /**
     * Runs on backgroundHandler. The JPEG bytes in plane 0 are copied into a heap buffer so the
     * Image can be closed at once; the reader holds one image, so closing it frees the slot for
     * the next capture. flip resets the position to 0 so the saver reads from the start.
     */
    private void onImageAvailable(ImageReader reader) {
        Image image = reader.acquireLatestImage();
        ByteBuffer imageBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer photoBuffer = ByteBuffer.allocate(imageBuffer.remaining());
        photoBuffer.put(imageBuffer);
        photoBuffer.flip();
        image.close();
        savePhoto(photoBuffer);
    }

    /**
     * Runs on the background thread, posted by startVideoCapture. If prepareMediaRecorder failed,
     * videoSurface is null and the status goes back to READY_CAPTURE without touching the current
     * session.
     */
    private void startRecordingSession(boolean audioEnabled) {
        prepareMediaRecorder(audioEnabled);
        if (videoSurface == null) {
            stateSubject.onNext(CameraStatus.READY_CAPTURE);
            return;
        }
        // videoSize is also the preview buffer size, so the preview and the recording share
        // dimensions.
        startPreviewSession(videoSize, videoSurface, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(@NonNull CameraCaptureSession session) {
                captureSession = session;
                sessionConfiguring = false;

                try {
                    CaptureRequest.Builder requestBuilder = cameraDevice
                            .createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                    requestBuilder
                            .set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE,
                                    CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);

                    requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);

                    // Both surfaces are targets, so the preview keeps updating while frames feed
                    // the encoder.
                    requestBuilder.addTarget(previewSurface);
                    requestBuilder.addTarget(videoSurface);

                    captureSession
                            .setRepeatingRequest(requestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                                // The recorder starts when the first recording frame begins; the
                                // recording flag keeps later frames from starting it again. If
                                // start throws, the recorder is released and ERROR_MIC_IN_USE is
                                // published.
                                @Override
                                public void onCaptureStarted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, long timestamp, long frameNumber) {
                                    if (!recording && mediaRecorder != null) {
                                        try {
                                            mediaRecorder.start();
                                            stateSubject.onNext(CameraStatus.CAPTURING_VIDEO);
                                            recording = true;
                                        } catch (IllegalStateException e) {
                                            releaseMediaRecorder();
                                            stateSubject.onNext(CameraStatus.ERROR_MIC_IN_USE);
                                        }
                                    }
                                }
                            }, backgroundHandler);
                } catch (CameraAccessException e) {
                    errorCallback.onError(Result.failure(e));
                }
                sessionConfiguring = false;
            }

            // Failure uses the same handling as the preview session.
            @Override
            public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                sessionCallback.onConfigureFailed(session);
            }
        });
    }

    /**
     * Stopping and aborting the repeating request first cuts the frames going to the recorder.
     * releaseMediaRecorder then stops and frees it and nulls videoSurface, so in VIDEO mode
     * getCurrentSurface returns null and the rebuilt session has only the preview. The video file
     * name is reported as a success result through errorCallback.
     */
    private void finishVideoRecording() {
        try {
            if (captureSession != null) {
                try {
                    captureSession.stopRepeating();
                    captureSession.abortCaptures();
                } catch (CameraAccessException e) {
                    errorCallback.onError(Result.failure(e));
                }
            }

            releaseMediaRecorder();
            startPreviewSession(getPreviewSize(), getCurrentSurface(), sessionCallback);
            errorCallback.onError(Result.success(outputFileName));
        } catch (RuntimeException r) {
            errorCallback.onError(Result.failure(r));
        }
    }

    /**
     * The preview stays hidden until fadeInPreview runs from sessionCallback.onConfigured.
     */
    private void hidePreview() {
        textureView.setAlpha(0f);
    }


    /**
     * A different lens needs a different camera id, so the camera is fully closed and reopened.
     * closeCamera also stops the background thread, and openCamera starts it again.
     */
    public void setCameraFacing(CameraFacing cameraFacing) {
        switch (cameraFacing) {
            case FRONT: {
                lensFacing = CameraCharacteristics.LENS_FACING_FRONT;
                break;
            }
            case BACK: {
                lensFacing = CameraCharacteristics.LENS_FACING_BACK;
                break;
            }
        }
        closeCamera();
        openCamera();
    }

    /**
     * Recomputes the sizes for the new mode and hides the preview when the camera is open; it does
     * not rebuild the session itself.
     */
    public void setMediaMode(MediaMode mode) {
        if (this.captureMode == mode) return;
        this.captureMode = mode;
        updatePreviewSize();
        if (cameraOpened) {
            if (fadeAnimator != null) fadeAnimator.cancel();
            textureView.post(() -> hidePreview());
        }
    }

    /**
     * Flash settings are applied when the preview builder is made in onConfigured, so the session
     * is rebuilt to pick up the new mode. The rebuild always uses photoSize and photoSurface.
     */
    public void setFlashMode(FlashMode mode) {
        this.flashMode = mode;
        if (captureSession != null) {
            stateSubject.onNext(CameraStatus.INITIALIZING);
            startPreviewSession(photoSize, photoSurface, sessionCallback);
        }
    }

    /**
     * Called when a still capture completes. It sends an AF cancel on the preview builder and
     * returns captureState to STATE_PREVIEW, so captureCallback ignores later repeating results.
     * The builder keeps the CANCEL trigger until lockFocus sets START again.
     */
    private void cancelAutoFocus() {
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
            applyFlashMode(requestBuilder);
            captureSession.capture(requestBuilder.build(), null, backgroundHandler);
            captureState = CaptureState.STATE_PREVIEW;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false for a null array; only cameras that list BACKWARD_COMPATIBLE are accepted by
     * chooseCamera.
     */
    private boolean isBackwardCompatible(int[] availableCapabilities) {
        if (availableCapabilities == null) return false;
        for (int availableCapability : availableCapabilities) {
            if (availableCapability == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE)
                return true;

        }
        return false;
    }

    /**
     * Needs a configured session. The chain is: precapture trigger, AE ready, lockFocus, AF locked
     * or attempts used up, takePicture, ImageReader, onImageAvailable, savePhoto.
     */
    public void capturePhoto() {
        stateSubject.onNext(CameraStatus.PRECAPTURE_PHOTO);
        runPrecaptureSequence();
    }

    /**
     * Builds a still request aimed only at the ImageReader surface, with orientation and flash
     * settings.
     */
    private void takePicture() {
        try {
            final CaptureRequest.Builder captureBuilder =
                    cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(photoSurface);
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, getJpegOrientation());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            applyFlashMode(captureBuilder);

            captureSession.capture(captureBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    // Returns the preview to normal focus and STATE_PREVIEW once the still frame
                    // is done.
                    cancelAutoFocus();
                }
            }, backgroundHandler);
            // Set after queueing the capture so results arriving in the meantime stop firing more
            // pictures or focus triggers.
            captureState = CaptureState.STATE_PICTURE_TAKEN;
        } catch (CameraAccessException e) {
            errorCallback.onError(Result.failure(e));
        }
    }

    /**
     * Closes the session before the device, clears the surfaces, and removes the surface listener,
     * which onResume installs again. Joining the background thread means no camera callbacks run
     * after this returns, unless the join is interrupted.
     */
    public void closeCamera() {
        cameraOpened = false;
        stateSubject.onNext(CameraStatus.CLOSING);
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        photoSurface = null;
        videoSurface = null;
        textureView.setSurfaceTextureListener(null);
        releaseMediaRecorder();
        closeImageReader();

        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Needs cameraDevice and previewSurface, both set before onConfigured runs. Only the preview
     * surface is a target, so the ImageReader gets frames only from takePicture.
     */
    private CaptureRequest.Builder createPreviewRequestBuilder() throws CameraAccessException {
        CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        builder.addTarget(previewSurface);
        switch (captureMode) {
            case VIDEO: {

                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                break;
            }
            case PHOTO: {
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                break;
            }
        }
        builder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE,
                CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
        applyFlashMode(builder);
        return builder;
    }

    /**
     * Any existing session is closed before a new one is requested. The new session's callback
     * runs on backgroundHandler, and the result arrives through the StateCallback passed in.
     */
    private void startPreviewSession(Size previewSize, Surface mediaSurface,
                                     CameraCaptureSession.StateCallback sessionCallback) {
        if (sessionConfiguring) return;
        sessionConfiguring = true;
        try {
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }

            SurfaceTexture texture = textureView.getSurfaceTexture();
            // No texture means the view has no surface yet, so no session can be built.
            if (texture == null) return;

            // Sizes the texture buffer so the camera fills it at the chosen preview resolution.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            previewSurface = new Surface(texture);
            List<Surface> surfaces = new ArrayList<>();

            surfaces.add(previewSurface);

            // A null media surface gives a preview-only session.
            if (mediaSurface != null) {
                surfaces.add(mediaSurface);
            }

            cameraDevice.createCaptureSession(surfaces, sessionCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            AppLogger.logException(e);
        }
    }

    public Observable<CameraStatus> observeStatus() {
        return stateSubject;
    }

    /**
     * Matches getPreviewSize: videoSurface in VIDEO mode, the ImageReader surface in PHOTO mode.
     */
    private Surface getCurrentSurface() {
        switch (captureMode) {
            case VIDEO: {
                return videoSurface;
            }
            case PHOTO: {
                return photoSurface;
            }
        }
        return null;
    }

    /**
     * chooseCamera emits here for each camera that passes the facing and capability checks.
     */
    public Observable<Boolean> observeFlashSupported() {
        return flashSubject;
    }

    /**
     * Combines the current display rotation with the sensor mounting angle. For example, with a
     * sensor at 90 and ROTATION_0, the table gives 90 and (90 + 90 + 270) % 360 = 90; with
     * ROTATION_90 the table gives 0 and (90 + 0 + 270) % 360 = 0.
     */
    private int getJpegOrientation() {
        int rotation = ((WindowManager) textureView.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();

        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException e) {
            AppLogger.logException(e);
        }

        int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);


        return (sensorOrientation + JPEG_ORIENTATIONS.get(rotation) + 270) % 360;
    }

    private String createPhotoFileName() {
        Date date = new Date();
        return dateFormat.format(date) + ".jpeg";
    }

    private Size getPreviewSize() {
        switch (captureMode) {
            case VIDEO: {
                return videoSize;
            }
            case PHOTO: {
                return photoSize;
            }
        }
        return null;
    }

    private String createVideoFileName() {
        Date date = new Date();
        return dateFormat.format(date) + ".mp4";
    }

    /**
     * deviceRotation must be in degrees. For example, the back lens at 0 gives 90 and the front
     * lens at 180 gives 90. A value not in the table gives 0.
     */
    private int getOrientationHint() {
        if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
            return BACK_ORIENTATIONS.get(deviceRotation);
        } else {
            return FRONT_ORIENTATIONS.get(deviceRotation);
        }
    }

    /**
     * Requires both the microphone and camera permissions, even in photo mode; without them
     * openCamera returns silently.
     */
    private boolean hasPermissions() {
        Context context = textureView.getContext().getApplicationContext();
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * captureState is set before the capture is sent, so the first result of the AF start trigger
     * is handled by the lock branch of captureCallback.
     */
    private void lockFocus() {
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                    CaptureRequest.CONTROL_AF_TRIGGER_START);
            captureState = CaptureState.STATE_WAITING_LOCK;
            captureSession.capture(requestBuilder.build(), captureCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            errorCallback.onError(Result.failure(e));
        }
    }

    /**
     * The photo is written on the io scheduler, and its result is forwarded through reportError.
     * The subscription is kept in disposables so onDestroy can dispose of saves still pending.
     */
    private void savePhoto(ByteBuffer buffer) {
        stateSubject.onNext(CameraStatus.PROCESSING_PHOTO);
        outputFileName = createPhotoFileName();
        Disposable subscription = imageSaver.process(buffer, outputFileName)
                .subscribeOn(Schedulers.io())
                .subscribe(photoResult -> reportError(photoResult));
        disposables.add(subscription);
    }

    private void closeImageReader() {

        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
    }

    /**
     * MediaRecorder.stop throws unless the recorder was started, so stop is called only when
     * recording is true. The recorder and its surface are nulled, and prepareMediaRecorder makes a
     * new one.
     */
    private void releaseMediaRecorder() {
        if (mediaRecorder != null) {
            if (recording) {
                mediaRecorder.stop();
                recording = false;
            }

            mediaRecorder.release();
            mediaRecorder = null;
            videoSurface = null;
        }
    }

    /**
     * START is sent once, then the builder goes back to IDLE, so later captures built from
     * requestBuilder, such as lockFocus and cancelAutoFocus, do not start another precapture.
     */
    private void runPrecaptureSequence() {
        try {
            requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            captureState = CaptureState.STATE_WAITING_PRECAPTURE;
            captureSession.capture(requestBuilder.build(), captureCallback,
                    backgroundHandler);
            requestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER,
                    CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
        } catch (CameraAccessException e) {
            errorCallback.onError(Result.failure(e));
        }
    }

    /**
     * Disposes photo-save subscriptions so no result is delivered after destruction.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        disposables.dispose();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        closeCamera();
    }

    /**
     * If the texture is already available the camera opens now; otherwise the surface listener
     * opens it when the texture arrives. The listener is installed again after closeCamera removed
     * it.
     */
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        stateSubject.onNext(CameraStatus.INITIALIZING);
        if (textureView.isAvailable()) {
            openCamera();
        }

        if (textureView.getSurfaceTextureListener() == null) {
            textureView.setSurfaceTextureListener(surfaceListener);
        }
    }

    /**
     * Expects degrees (0, 90, 180 or 270), because getOrientationHint looks them up in tables
     * keyed by degrees.
     */
    public void setDeviceRotation(int rotation) {
        this.deviceRotation = rotation;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    /**
     * OFF keeps auto-exposure on with the flash off, ALWAYS_ON forces the flash, and any other
     * mode uses auto flash with red-eye reduction. Nothing is set when the camera has no flash.
     */
    private void applyFlashMode(CaptureRequest.Builder builder) {
        if (flashSupported) {
            switch (flashMode) {
                case OFF: {
                    builder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                    break;
                }
                case ALWAYS_ON: {
                    builder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                    break;
                }
                default: {
                    builder.set(CaptureRequest.CONTROL_AE_MODE,
                            CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                }

            }
        }
    }

    /**
     * The looper behind backgroundHandler; camera callbacks and posted work run here one at a
     * time.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("background camera thread");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * Picks a camera, computes sizes and creates the ImageReader before opening, because onOpened
     * builds a session from those values. If a device is already open, only the session is
     * rebuilt. Exceptions are reported when a callback is set.
     */
    @SuppressLint("MissingPermission")
    private void openCamera() {
        if (!hasPermissions()) return;
        try {
            chooseCamera();
            updatePreviewSize();
            setupImageReader();
            if (backgroundThread == null) {
                startBackgroundThread();
            }
            if (cameraOpened) {
                startPreviewSession(getPreviewSize(), getCurrentSurface(), sessionCallback);
            } else {
                cameraManager.openCamera(cameraId, deviceCallback, backgroundHandler);
            }
        } catch (Exception e) {
            if (errorCallback != null) errorCallback.onError(Result.failure(e));
        }
    }

    /**
     * Takes the first camera that matches lensFacing (or reports no facing), is backward
     * compatible and has a stream configuration map. flashSupported is updated for each camera
     * passing the first two checks, even one later skipped for a missing map. If none qualifies,
     * cameraId and the size arrays keep their previous values. captureSize starts as the 3:4 JPEG
     * choice with no size bound, and updatePreviewSize may replace it.
     */
    private void chooseCamera() throws CameraAccessException {
        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);


            Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing != lensFacing) continue;

            if (!isBackwardCompatible(characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES))) {
                continue;
            }

            Boolean flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            flashSupported = flashAvailable != null && flashAvailable;
            flashSubject.onNext(flashSupported);

            StreamConfigurationMap map = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) continue;
            this.cameraId = id;
            previewSizes = map.getOutputSizes(SurfaceTexture.class);
            jpegSizes = map.getOutputSizes(ImageFormat.JPEG);
            videoSizes = map.getOutputSizes(MediaRecorder.class);
            captureSize = CameraUtils.chooseOptimalSize(jpegSizes,
                    Integer.MAX_VALUE, Integer.MAX_VALUE, photoAspectRatio);
            break;
        }
    }

    /**
     * A new reader is made on each open so photoSurface matches the current captureSize. With
     * maxImages of 1, each image must be closed, as onImageAvailable does, before the next one can
     * arrive.
     */
    private void setupImageReader() {
        closeImageReader();
        imageReader = ImageReader.newInstance(captureSize.getWidth(),
                captureSize.getHeight(), ImageFormat.JPEG, 1);
        imageReader.setOnImageAvailableListener(imageReader -> onImageAvailable(imageReader), backgroundHandler);
        photoSurface = imageReader.getSurface();
    }

    /**
     * MediaRecorder needs its calls in this order: sources, then output format, then file, sizes
     * and encoders, then prepare. The audio source and audio encoder are both set only when
     * audioEnabled is true. The bit rate is 10,000,000 bits per second (10 Mbps) at 30 fps. On any
     * failure the recorder is released, so videoSurface stays null for startRecordingSession.
     */
    private void prepareMediaRecorder(boolean audioEnabled) {
        try {
            outputFileName = createVideoFileName();
            FileOutputStream fileOutput = outputFiles
                    .getFileOutputStream(outputFileName);
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOrientationHint(getOrientationHint());
            if (audioEnabled) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(fileOutput.getFD());
            mediaRecorder.setVideoEncodingBitRate(10000000);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.setVideoSize(videoSize.getWidth(), videoSize.getHeight());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            if (audioEnabled) mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.prepare();
            videoSurface = mediaRecorder.getSurface();
        } catch (Exception e) {
            releaseMediaRecorder();
            if (errorCallback != null) errorCallback.onError(Result.failure(e));
        }
    }

    /**
     * VIDEO mode changes only videoSize, capped at maxVideoSize. Other modes change both the
     * preview size and the JPEG capture size, all based on the view's current dimensions.
     */
    private void updatePreviewSize() {
        switch (captureMode) {
            case VIDEO: {
                videoSize = CameraUtils.chooseBestSize(videoSizes, textureView.getWidth(),
                        textureView.getHeight(), videoAspectRatio, maxVideoSize);
                break;
            }
            default: {
                photoSize = CameraUtils.chooseOptimalSize(previewSizes, textureView.getWidth(),
                        textureView.getHeight(), photoAspectRatio);
                captureSize = CameraUtils.chooseOptimalSize(jpegSizes, textureView.getWidth(),
                        textureView.getHeight(), photoAspectRatio);
            }
        }
    }

    /**
     * The status is published at once, and session work is posted to the background thread, which
     * exists only while the camera is open.
     */
    public void startVideoCapture(boolean audioEnabled) {
        stateSubject.onNext(CameraStatus.STARTING_VIDEO_CAPTURING);
        backgroundHandler.post(() -> {
            startRecordingSession(audioEnabled);
        });
    }

    /**
     * Finishing runs on the background thread after a 200 ms delay.
     */
    public void stopVideoCapture() {
        if (!recording) {
            errorCallback.onError(Result.failure(null));
            return;
        }
        backgroundHandler.postDelayed(() -> {
            finishVideoRecording();
        }, 200);
    }

    /**
     * Published through observeStatus as the camera moves between opening, preview, photo and
     * video phases.
     */
    public enum CameraStatus {
        INITIALIZING, READY_CAPTURE, PRECAPTURE_PHOTO,
        PROCESSING_PHOTO, STARTING_VIDEO_CAPTURING,
        CAPTURING_VIDEO, ERROR_MIC_IN_USE, CLOSING
    }

    static {
        // Keyed by Surface.ROTATION_* constants, which are 0 to 3, not degrees.
        JPEG_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        JPEG_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        JPEG_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        JPEG_ORIENTATIONS.append(Surface.ROTATION_270, 180);

        // keyed by device rotation in degrees
        BACK_ORIENTATIONS.append(0, 90);
        BACK_ORIENTATIONS.append(90, 0);
        BACK_ORIENTATIONS.append(180, 270);
        BACK_ORIENTATIONS.append(270, 180);

        // The front table differs from the back table only for 0 and 180 degrees.
        FRONT_ORIENTATIONS.append(0, 270);
        FRONT_ORIENTATIONS.append(90, 0);
        FRONT_ORIENTATIONS.append(180, 90);
        FRONT_ORIENTATIONS.append(270, 180);
    }

    /**
     * Only STATE_WAITING_PRECAPTURE and STATE_WAITING_LOCK make captureCallback act.
     */
    private enum CaptureState {
        STATE_PREVIEW, STATE_WAITING_LOCK, STATE_WAITING_PRECAPTURE, STATE_PICTURE_TAKEN
    }

    /**
     * Runs on backgroundHandler. onOpened keeps the device and builds the first session only when
     * the texture already exists; disconnect and error close the device and clear the open flag.
     */
    private class DeviceStateCallback extends CameraDevice.StateCallback {
        @Override
        public void onOpened(@NonNull CameraDevice camera) {
            cameraDevice = camera;
            stateSubject.onNext(CameraStatus.INITIALIZING);
            cameraOpened = true;
            if (textureView.isAvailable()) {
                startPreviewSession(getPreviewSize(), getCurrentSurface(), sessionCallback);
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            stateSubject.onNext(CameraStatus.CLOSING);
            camera.close();
            cameraDevice = null;
            cameraOpened = false;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            camera.close();
            cameraDevice = null;
            cameraOpened = false;
        }
    }

    /**
     * Listener to manage our TextureView preview resizing
     */
    private class TextureSurfaceListener implements TextureView.SurfaceTextureListener {

        /**
         * Rebuilds the session with the new buffer size and the surface for the current mode.
         */
        private void resizePreview(Size previewSize) {
            startPreviewSession(previewSize, getCurrentSurface(), sessionCallback);
        }

        /**
         * Does nothing if the camera is already open. openCamera works out the sizes before
         * returning, so getPreviewSize gives the new size here, which is used to fit the view's
         * transform.
         */
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (cameraOpened) return;
            openCamera();
            Size previewSize = getPreviewSize();
            if (previewSize != null) {
                CameraUtils.adjustAspectRatio(width, height, previewSize.getWidth(),
                        previewSize.getHeight(), textureView);
            }
        }

        /**
         * While the camera is open, sizes are recomputed, the view is fitted, and the session
         * rebuild is posted to the background thread.
         */
        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (cameraOpened) {
                updatePreviewSize();
                Size previewSize = getPreviewSize();
                if (previewSize != null) {
                    CameraUtils.adjustAspectRatio(width, height, previewSize.getWidth(),
                            previewSize.getHeight(), textureView);
                }

                if (backgroundHandler != null) {
                    backgroundHandler.post(() -> resizePreview(previewSize));
                }
            }
            stateSubject.onNext(CameraStatus.INITIALIZING);
        }

        /**
         * Returning true lets the TextureView release the SurfaceTexture itself.
         */
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }

    /**
     * Carries both failures and successes: the video file name from finishVideoRecording and the
     * photo results from savePhoto.
     */
    public interface ErrorCallback {
        void onError(Result<String, Exception> result);
    }
}
