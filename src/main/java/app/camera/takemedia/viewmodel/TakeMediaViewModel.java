/*
 * Holds the capture screen's state as LiveData for the activity: media mode, flash cycle, device
 * rotation, camera status, recording flag and recording progress. It drives a CameraManager that
 * must be supplied through setCameraManager before any capture, mode, flash, recording or close
 * call, because all of these dereference it. setCameraManager also subscribes to the manager's
 * status and flash-support streams and to the orientation stream. Save results, both success and
 * failure, come back through onError, the manager's error callback. A RecordingTimer on a shared
 * Timer stops recordings at 60 seconds.
 */
package app.camera.takemedia.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.CameraManager;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.OrientationProvider;

import app.action.base.ActionResult;
import app.camera.mode.CameraMediaItem;
import app.model.FolderItem;
import app.rateapp.BaseViewModel;
import app.ui.livedata.SingleLiveEvent;
import app.ui.snackbar.SnackbarMessage;
import app.util.result.Result;

import java.util.Deque;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class TakeMediaViewModel extends BaseViewModel implements CameraManager.ErrorCallback {
    public MutableLiveData<RecordingTime> recordTime;
    public MutableLiveData<MediaMode> mode;
    /**
     * The head of this deque is the flash mode currently shown and sent to the camera; adding to
     * the front in reverse gives the order AUTO, OFF, ALWAYS_ON.
     */
    public Deque<FlashMode> flashModes;
    public MutableLiveData<FlashMode> flashMode;
    public MutableLiveData<Integer> zoomLevel;
    public MutableLiveData<CameraManager.CameraStatus> captureStatus;
    public SingleLiveEvent<ActionResult> processingState;
    public SingleLiveEvent<CaptureState> fileResults;
    public CameraManager cameraManager;
    /**
     * The last flash-support flag reported by the manager; it decides whether switching back to
     * photo restores a real flash mode.
     */
    public boolean supported;
    public CameraFacing facing;
    public CameraMediaItem host;
    public OrientationProvider orientation;
    public FolderItem settings;
    public MutableLiveData<Boolean> recording;
    /**
     * The last status received; capture only fires when this is READY_CAPTURE.
     */
    public CameraManager.CameraStatus cameraState;
    /**
     * Cleared when the microphone is busy, so the retried recording runs without sound;
     * stopRecording sets it back to true.
     */
    public boolean audioEnabled = true;
    public RecordingTimer recordingTimer;
    public Timer timer;

    public TakeMediaViewModel(OrientationProvider orientation) {
        this.orientation = orientation;
        mode = new MutableLiveData<>();
        mode.setValue(MediaMode.PHOTO);

        flashModes = new LinkedList<>();
        flashModes.addFirst(FlashMode.ALWAYS_ON);
        flashModes.addFirst(FlashMode.OFF);
        flashModes.addFirst(FlashMode.AUTO);

        flashMode = new MutableLiveData<>();
        // Starts as NOT_SUPPORTED until the manager reports flash support.
        flashMode.postValue(FlashMode.NOT_SUPPORTED);

        zoomLevel = new MutableLiveData<>();
        captureStatus = new MutableLiveData<>();

        fileResults = new SingleLiveEvent<>();
        recordTime = new MutableLiveData<>();
        processingState = new SingleLiveEvent<>();
        recording = new MutableLiveData<>();
        // Set synchronously so that observers see false from the start.
        recording.setValue(false);

        facing = CameraFacing.BACK;
        timer = new Timer();
        recordingTimer = new RecordingTimer();
    }

    private void onFileSaved(String filePath) {
        // The host must already have been set with setHost, because the saved path is written into
        // its caption.
        host.setCaption(filePath);
        fileResults.postValue(new CaptureState(mode.getValue(), host, settings));
    }

    public static MutableLiveData getRecordTimeData(TakeMediaViewModel viewModel) {
        return viewModel.recordTime;
    }

    public LiveData<RecordingTime> getRecordTime() {
        return recordTime;
    }

    public void setMode(MediaMode newMode) {
        // Choosing the current mode again changes nothing, so the manager is not reconfigured.
        if (mode.getValue() == newMode) {
            return;
        }

        mode.postValue(newMode);
        cameraManager.setMediaMode(newMode);
        // Video hides the flash choice; switching back to photo restores the head of the rotation
        // only when flash is supported.
        if (newMode == MediaMode.VIDEO) {
            flashMode.postValue(FlashMode.NOT_SUPPORTED);
        }

        if (newMode == MediaMode.PHOTO && supported) {
            flashMode.postValue(flashModes.peekFirst());
        }
    }

    public final void onCaptureState(CameraManager.CameraStatus status) {
        cameraState = status;
        if (status == CameraManager.CameraStatus.PROCESSING_PHOTO) {
            clearMessage();
        }

        // When the microphone is in use, the view model shows a snackbar and immediately starts
        // recording again with audio disabled.
        if (status == CameraManager.CameraStatus.ERROR_MIC_IN_USE) {
            postResult(new SnackbarMessage(R.string.error_mic_in_use, 2));
            audioEnabled = false;
            startRecording();
        }
        captureStatus.postValue(status);
    }

    public void capture() {
        // Ignored unless the camera reported it is ready, so a tap during processing does nothing.
        if (cameraState == CameraManager.CameraStatus.READY_CAPTURE) {
            cameraManager.capturePhoto();
        }
    }

    public void startRecording() {
        cameraManager.startVideoCapture(audioEnabled);
        // The display is reset to 0 seconds and 0 percent before the first tick.
        recordTime.postValue(new RecordingTime(0, 0));
        recording.postValue(true);
        // A TimerTask can be scheduled only once, so any previous task is cancelled and a fresh
        // one is created.
        if (recordingTimer != null) {
            recordingTimer.cancel();
        }

        recordingTimer = new RecordingTimer();
        // The first tick comes after one second, then one every second.
        timer.scheduleAtFixedRate(recordingTimer, 1000, 1000);
    }

    public void stopRecording() {
        cameraManager.stopVideoCapture();
        // Only the task is cancelled; the Timer thread stays alive for the next recording.
        recordingTimer.cancel();
        audioEnabled = true;
        recording.postValue(false);
    }

    public void closeCamera() {
        cameraManager.closeCamera();
        processingState.postValue(ActionResult.success(1, null, new Object[0]));
    }

    /**
     * Receives each value from the orientation stream. Nulls are dropped; other values are posted
     * through zoomLevel, which getRotation exposes, and passed on to the manager.
     */
    public final void onZoomChanged(Integer deviceRotation) {
        if (deviceRotation == null) {
            return;
        }

        zoomLevel.postValue(deviceRotation);
        cameraManager.setDeviceRotation(deviceRotation);
    }

    public LiveData<ActionResult> getProcessingState() {
        return processingState;
    }

    public LiveData<MediaMode> getMode() {
        return mode;
    }

    public LiveData<CameraManager.CameraStatus> getCaptureState() {
        return captureStatus;
    }

    public LiveData<FlashMode> getFlashMode() {
        return flashMode;
    }

    public LiveData<CaptureState> getFileResult() {
        return fileResults;
    }

    public LiveData<Integer> getRotation() {
        return zoomLevel;
    }

    public LiveData<Boolean> getRecording() {
        return recording;
    }

    // Rotates through the flash modes: AUTO -> OFF -> ALWAYS_ON
    public void toggleFlash() {
        // Moves the head to the tail, so the new head becomes current. Example: starting from
        // AUTO, OFF, ALWAYS_ON, the deque becomes OFF, ALWAYS_ON, AUTO, and OFF is posted and
        // applied.
        final FlashMode flashMode = flashModes.pollFirst();
        flashModes.addLast(flashMode);
        this.flashMode.postValue(flashModes.peekFirst());
        cameraManager.setFlashMode(flashModes.peekFirst());
    }

    public final void onSupportChanged(Boolean isSufflashSupported) {
        supported = isSufflashSupported;
        // In photo mode with flash supported, the head of the rotation is shown; in any other
        // case, NOT_SUPPORTED.
        if (mode.getValue() == MediaMode.PHOTO && isSufflashSupported) {
            flashMode.postValue(flashModes.peekFirst());
        } else {
            flashMode.postValue(FlashMode.NOT_SUPPORTED);
        }
    }

    public void switchCamera() {
        switch (facing) {
            case FRONT:
                facing = CameraFacing.BACK;
                break;
            case BACK:
                facing = CameraFacing.FRONT;
                break;
            default:
                break;
        }
        // The manager is told the new facing after each flip.
        cameraManager.setCameraFacing(facing);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // Registers itself so that save results from the manager arrive through onError.
        this.cameraManager.setErrorCallback(this);

        // Each subscription is added to the inherited transformer collection rather than kept in a
        // field.
        getRxTransformers().add(cameraManager
                .observeStatus()
                .subscribe(this::onCaptureState));

        getRxTransformers().add(cameraManager
                .observeFlashSupported()
                .subscribe(this::onSupportChanged));

        getRxTransformers().add(orientation
                .getOrientationObservable()
                .subscribe(this::onZoomChanged));
    }

    public void setFolderEntry(FolderItem settings) {
        this.settings = settings;
    }

    public void setHost(CameraMediaItem host) {
        this.host = host;
    }

    @Override
    public void onError(Result<String, Exception> result) {

        // The menu is closed first, whatever the outcome.
        onMenuDismissed();
        // Success stores the saved file name as the host's caption and posts a CaptureState with
        // the current mode.
        result.onSuccess(this::onFileSaved);
        // A failure is passed to onError3.
        result.onFailure(this::onError3);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The task is cancelled, then the Timer thread, then the camera is closed; this requires
        // cameraManager to have been set.
        recordingTimer.cancel();
        timer.cancel();
        cameraManager.closeCamera();
    }

    // Counts recording seconds and stops the recording after 60 seconds
    public class RecordingTimer extends TimerTask {
        /**
         * Counts from 0 in each new task, because every recording schedules a fresh
         * RecordingTimer.
         */
        public int seconds;

        @Override
        public void run() {
            // Ticks 1 to 59 post the elapsed seconds with progress round(seconds / 60 * 100), for
            // example 30 gives 50 and 59 gives 98. The 60th tick posts 60 and 100, then ends the
            // task and the recording.
            if (seconds < 59) {
                seconds++;
                int progress = Math.round((float) seconds / 60f * 100f);
                TakeMediaViewModel
                        .getRecordTimeData(TakeMediaViewModel.this)
                        .postValue(new RecordingTime(seconds, progress));
            } else {
                TakeMediaViewModel
                        .getRecordTimeData(TakeMediaViewModel.this)
                        .postValue(new RecordingTime(60, 100));
                cancel();
                // This runs on the Timer thread, which is why the LiveData updates inside
                // stopRecording use postValue.
                stopRecording();
            }
        }
    }


}
