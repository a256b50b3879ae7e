/*
 * Runs the camera screen, where the user takes a photo or records a video and the result is handed
 * back to the caller. onAuthorizedCreate injects dependencies through a component built around the
 * preview TextureView. It reads the launch extras, creates the view model and subscribes to its
 * LiveData streams, and each stream drives one UI handler. A horizontal snapping list offers the
 * modes: scrolling pushes the snapped mode into the view model, and the mode it emits back swaps
 * the ConstraintSet layout. A finished capture opens a review screen under request code 3, and an
 * OK result with a non-empty caption becomes a file Uri result before the activity finishes.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.BaseReviewMediaActivity;

import app.storage.files2.FileStorage;
import app.di.screens.camera.TakeMediaComponent;
import app.action.base.ActionResult;
import app.camera.mode.CameraMediaItem;
import app.camera.mode.CameraMode;
import app.camera.takemedia.viewmodel.CameraModeAdapter;
import app.camera.takemedia.viewmodel.CaptureState;
import app.camera.takemedia.viewmodel.FlashMode;
import app.camera.takemedia.viewmodel.MediaMode;
import app.camera.takemedia.viewmodel.RecordingTime;
import app.camera.takemedia.viewmodel.TakeMediaViewModel;
import app.camera.takemedia.viewmodel.TakeMediaViewModelHolder;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.ui.common.layout.LayoutUtils;
import app.logging.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/*
 * Camera activity, selecting mode to take photo or video from camera.
 * Video mode is not offered in avatar mode.
 *
 * */
public class TakeMediaActivity extends AuthorizedActivity {
    /**
     * Blocks swipes on the mode list. onTouch returns true, consuming the event, whenever enabled
     * is false. enabled starts false and onCameraStateChanged sets it true only in READY_CAPTURE,
     * so the list cannot be swiped until the camera first reports that state.
     */
    public class TouchLockListener implements View.OnTouchListener {
        public boolean enabled;

        public TouchLockListener() {
            super();
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean onTouch(View v, MotionEvent event) {
            // Consume touches while the camera is not ready
            return !enabled;
        }
    }

    public TakeMediaViewModel viewModel;
    /**
     * Filled with the real display size in buildCameraController, then overwritten with getSize in
     * onAuthorizedCreate before setupModeList passes its x to the adapter.
     */
    public Point screenSize = new Point();
    /**
     * Width and height handed to the component builder as the preview size; onAuthorizedCreate
     * later reassigns it from the second size reading.
     */
    public Pair<Integer, Integer> previewSize;
    public CameraModeAdapter modeAdapter;
    /**
     * Either [VIDEO, PHOTO] or [PHOTO]; list positions from the snap helper index into this list.
     */
    public List<MediaMode> modes;
    public TouchLockListener touchLock;
    @Inject
    public CameraManager cameraManager;
    /**
     * Read from the "camera_settings" extra; it decides whether VIDEO is offered and whether a
     * reviewed capture is returned.
     */
    public CameraMode cameraSettings;
    /**
     * Upload target passed to the view model as host. It is saved in onAuthorizedSaveState and
     * restored on recreation.
     */
    public CameraMediaItem folderInfo;
    public FolderItem folderEntry;
    /**
     * Set only by onModeChanged, so it stays null until the view model first emits a mode.
     */
    public MediaMode currentMode;
    /**
     * Last non-null state seen, CLOSING included; onTakeMediaClick uses it to choose between
     * starting and stopping a recording.
     */
    public CameraManager.CameraStatus cameraState;

    /**
     * Request codes 2, 3 and 5 close the screen, and 4 shows the camera rationale and keeps the
     * screen open. Code 6 shows the rationale and then finishes at once; any other code is
     * ignored.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull String[] permissions) {
        super.onPermissionsDenied(requestCode, permissions);

        switch (requestCode) {
            case 2 :
            case 3 :
                finish();
                break;

            case 4 :
                showPermissionRationale(
                        getString(R.string.camera_rationale_title),
                        getString(R.string.camera_rationale_message),
                        permissions);
                break;

            case 5 :
                finish();
                break;

            case 6 :
                showPermissionRationale(
                        getString(R.string.camera_rationale_title),
                        getString(R.string.camera_rationale_message));
                finish();
                break;

            default :
                break ;
        }
    }

    /**
     * Only action id 1 is acted on, by finishing; every other id is ignored.
     */
    public final void handleCameraEvent(ActionResult event) {
        switch (event.getActionId()) {
            case 1:
                finish();
                break;
        }
    }

    /**
     * Called for each mode emitted by the view model. It records the mode for onTakeMediaClick and
     * the layout listener, swaps the shutter icon and rebuilds constraints, so the preview either
     * stops at the controls (photo) or runs to the screen bottom (video).
     */
    public void onModeChanged(MediaMode newMode) {
        currentMode = newMode;

        switch (newMode) {
            case PHOTO:
                // Apply original view state
                btnTakeMedia.setImageResource(R.drawable.ic_camera_shooter_normal);
                runPhotoLayout(this);
                break;

            case VIDEO:
                // Apply original view state
                btnTakeMedia.setImageResource(R.drawable.ic_video_camera_shooter_normal);
                runVideoLayout(this);
                break;
        }
    }

    /**
     * Click callback from the mode adapter; the mode must be present in modes, since its index is
     * the scroll target.
     */
    public final void scrollToMode(MediaMode movementMode) {
        rvCameraMode.smoothScrollToPosition(modes.indexOf(movementMode));
    }

    /**
     * Null states are dropped, and CLOSING is stored without touching the UI. Otherwise the
     * shutter and touch lock are enabled only in READY_CAPTURE, and CAPTURING_VIDEO hides the mode
     * controls and shows the timer. The per-state block then sets dimming: PRECAPTURE_PHOTO yields
     * alpha 0.7 and scale 0.8, while any state not listed keeps 1.0.
     */
    public void onCameraStateChanged(CameraManager.CameraStatus newState) {
        if (newState == null) {
            return;
        }

        cameraState = newState;

        switch (cameraState) {
            case CLOSING :
                return;
        }

        // Block view during capturing process
        touchLock.setEnabled(cameraState == CameraManager.CameraStatus.READY_CAPTURE);
        btnTakeMedia.setEnabled(cameraState == CameraManager.CameraStatus.READY_CAPTURE);

        boolean isCapturingVideo = cameraState == CameraManager.CameraStatus.CAPTURING_VIDEO;

        btnSwitchCamera.setVisibility(isCapturingVideo ? View.INVISIBLE : View.VISIBLE);
        rvCameraMode.setVisibility(isCapturingVideo ? View.INVISIBLE : View.VISIBLE);
        btnTakeMedia.setVisibility(isCapturingVideo ? View.GONE : View.VISIBLE);
        llCaptureCount.setVisibility(isCapturingVideo ? View.VISIBLE : View.INVISIBLE);
        progressRecord.setEnabled(isCapturingVideo);

        float btnAlpha = 1.0f;
        float btnScale = 1.0f;

        switch (cameraState) {
            //
            // If camera ready to capture photo or video
            //
            case READY_CAPTURE : {
                btnTakeMedia.setEnabled(true);
                progressRecord.setVisibility(View.VISIBLE);
                break;
            }

            //
            // If camera in precapture state
            //
            case PRECAPTURE_PHOTO:
                btnTakeMedia.setEnabled(false);
                progressRecord.setVisibility(View.INVISIBLE);
                btnAlpha = 0.7f;
                btnScale = 0.8f;
                break;

            //
            // If processing take picture
            //
            case PROCESSING_PHOTO:
                btnTakeMedia.setEnabled(false);
                progressRecord.setVisibility(View.INVISIBLE);
                btnAlpha = 0.7f;
                btnScale = 0.8f;
                break;

            //
            // If camera initializing
            //
            case INITIALIZING:
                btnTakeMedia.setEnabled(false);
                break;
        }

        // Applied after the switch on every call, so a shrink from a photo state is undone when
        // the next state arrives.
        btnTakeMedia.setScaleX(btnScale);
        btnTakeMedia.setScaleY(btnScale);
        btnTakeMedia.setAlpha(btnAlpha);
    }

    /**
     * Null rotations are ignored; otherwise both side buttons turn to the given angle.
     */
    public void onFlashRotationChanged(Integer rotation) {
        if (rotation == null) {
            return;
        }

        rotateFlashAndSwitchButtons(rotation);
    }

    /**
     * Hides the flash button for NOT_SUPPORTED and shows it for every other mode with the matching
     * icon; null is ignored.
     */
    public void onFlashModeChanged(FlashMode mode) {
        if (mode == null) {
            return;
        }

        btnSwitchFlushMode.setVisibility(mode == FlashMode.NOT_SUPPORTED
                ? View.INVISIBLE
                : View.VISIBLE);

        switch (mode) {
            case AUTO:
                btnSwitchFlushMode.setImageResource(R.drawable.camera_screen_flash_auto_ic);
                break;

            case ALWAYS_ON:
                btnSwitchFlushMode.setImageResource(R.drawable.camera_screen_flash_on_ic);
                break;

            case OFF:
                btnSwitchFlushMode.setImageResource(R.drawable.camera_screen_flash_off_ic);
                break;

            case NOT_SUPPORTED:
                btnSwitchFlushMode.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Request code 3 is the one handleActivityResult checks to treat the result as a reviewed
     * capture.
     */
    public void openReview(CaptureState event) {
        startActivityForResult(
                BaseReviewMediaActivity.createIntentForType(
                        this,
                        event.getMode(),
                        event.getHost(),
                        cameraSettings,
                        event.getSettings()),
                3);
    }

    /**
     * Keeps the display awake while the emitted flag is true and releases it when it turns false;
     * null is ignored.
     */
    public void onKeepScreenOnChanged(Boolean keepScreenOn) {
        if (keepScreenOn == null) {
            return;
        }

        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Splits whole seconds into minutes and seconds. For example 125 seconds gives 2 and 5, shown
     * as "02:05"; minutes above 99 print with three digits.
     */
    public final void updateRecordingTime(RecordingTime recordingTime) {
        if (recordingTime == null) {
            return;
        }

        int minutes = recordingTime.getSeconds() / 60;
        int seconds = recordingTime.getSeconds() % 60;
        tvCaptureCount.setText(
                String.format(
                        Locale.getDefault(),
                        "%1$02d:%2$02d",
                        minutes,
                        seconds));
        progressRecord.setProgress(recordingTime.getProgress());
    }

    @BindView(R.id.camera_media_surface)
    public TextureView renderingView;

    @OnClick(R.id.camera_btn_close_camera)
    public void onCloseButtonClick() {
        viewModel.closeCamera();
    }

    /**
     * In photo mode the tap always asks for a capture. In video mode the same button starts a
     * recording from READY_CAPTURE and stops one from CAPTURING_VIDEO, switching to the progress
     * ring at once.
     */
    @OnClick(R.id.camera_take_media)
    public void onTakeMediaClick() {
        if (currentMode == MediaMode.PHOTO) {
            viewModel.capture();
        }

        if (currentMode == MediaMode.VIDEO) {
            if (cameraState == CameraManager.CameraStatus.READY_CAPTURE) {
                viewModel.startRecording();
                btnTakeMedia.setVisibility(View.GONE);
                progressRecord.setVisibility(View.VISIBLE);
            }

            if (cameraState == CameraManager.CameraStatus.CAPTURING_VIDEO) {
                viewModel.stopRecording();
            }
        }
    }

    /**
     * Tapping the progress ring stops recording and restores the shutter button immediately,
     * without waiting for the next state from the view model.
     */
    @OnClick(R.id.camera_record_progress)
    public void onRecordProgressClick() {
        viewModel.stopRecording();
        btnTakeMedia.setVisibility(View.VISIBLE);
        progressRecord.setVisibility(View.GONE);
        llCaptureCount.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.camera_switch_camera)
    public void onSwitchCameraClick() {
        viewModel.switchCamera();
    }

    @OnClick(R.id.camera_flash)
    public void onFlashCameraClick() {
        viewModel.toggleFlash();
    }

    @BindView(R.id.camera_take_media)
    public ImageButton btnTakeMedia;

    @BindView(R.id.camera_switch_camera)
    public ImageButton btnSwitchCamera;

    @BindView(R.id.camera_flash)
    public ImageButton btnSwitchFlushMode;

    @BindView(R.id.camera_tv_capture_count)
    public TextView tvCaptureCount;

    @BindView(R.id.camera_layout_capture_count)
    public LinearLayout llCaptureCount;

    @BindView(R.id.camera_rv_camera_mode)
    public RecyclerView rvCameraMode;

    @BindView(R.id.root)
    // for grouping layout manipulations
    public ConstraintLayout rootView;

    @BindView(R.id.camera_control_layout)
    public LinearLayout llCameraControls;

    @BindView(R.id.camera_take_media_header)
    public LinearLayout llHeader;

    @BindView(R.id.camera_record_progress)
    public VideoRecordingProgress progressRecord;

    /**
     * Uses getRealSize, which includes system bar areas, for the preview size. It reads
     * renderingView, so the layout and view binding must already be in place when it runs.
     */
    public TakeMediaComponent buildCameraController() {
        getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        previewSize = new Pair<>(screenSize.x, screenSize.y);

        TakeMediaComponent.TakeMediaComponentBuilder builder = getAppComponent().takeMediaComponentBuilder();

        builder.setTextureView(renderingView);
        builder.setLifecycle(getLifecycle());
        builder.setSdkVersion(Build.VERSION.SDK_INT);
        builder.setSize(previewSize);

        return builder.build();
    }

    /**
     * An avatar camera gets [PHOTO]; any other value, null included, gets [VIDEO, PHOTO]. PHOTO is
     * therefore always the last entry.
     */
    public final List<MediaMode> buildModes(CameraMode currentMode) {
        List<MediaMode> modes = new ArrayList<>();

        if (currentMode != CameraMode.MODE_CAMERA_AVATAR) {
            modes.add(MediaMode.VIDEO);
        }

        modes.add(MediaMode.PHOTO);

        return modes;
    }

    /**
     * Returns the adapter position of the child the snap helper would settle on, or NO_POSITION
     * when there is no layout manager or no snap view.
     */
    public final int findSnapPosition(RecyclerView view, SnapHelper snaphelper) {
        // Get layout manager
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager == null) {
            return RecyclerView.NO_POSITION;
        }

        // Get snap view
        View snapView = snaphelper.findSnapView(layoutManager);
        if (snapView == null) {
            return RecyclerView.NO_POSITION;
        }

        // Get view position
        return layoutManager.getPosition(snapView);
    }

    public final void setupModeList() {
        modes = buildModes(cameraSettings);
        modeAdapter = new CameraModeAdapter(modes, screenSize.x, this::scrollToMode);

        // Setup mode list components
        rvCameraMode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCameraMode.setAdapter(modeAdapter);
        // The last index is PHOTO in both possible lists, so photo is the first mode shown.
        rvCameraMode.scrollToPosition(modes.size() - 1);

        // Rebind layout after view measuring
        rvCameraMode
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removed on the first call so the layout runs once, after the
                                // views have real sizes; the apply methods read heights and widths
                                // that are zero before measuring.
                                rvCameraMode
                                        .getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);

                                // currentMode is null if the view model has not yet emitted a
                                // mode, in which case no layout is applied here and onModeChanged
                                // will apply it later.
                                if (getCurrentMode(TakeMediaActivity.this) != null) {
                                    switch (getCurrentMode(TakeMediaActivity.this)) {
                                        case PHOTO:
                                            runPhotoLayout(TakeMediaActivity.this);
                                            break;

                                        case VIDEO:
                                            runVideoLayout(TakeMediaActivity.this);
                                            break;
                                    }
                                }
                            }
                        }
                );

        // Block mode swipes while the camera is not ready
        touchLock = new TouchLockListener();
        rvCameraMode.setOnTouchListener(touchLock);

        // Snap list by mode size
        final SnapHelper snapHelper = new LinearSnapHelper();
        // The LinearSnapHelper settles the list on the item nearest the centre, which is what
        // findSnapPosition reports.
        snapHelper.attachToRecyclerView(rvCameraMode);

        rvCameraMode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private void selectMode(MediaMode mode) {
                getModeAdapter(TakeMediaActivity.this).setMode(mode);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step. For example, with [VIDEO, PHOTO] and the snapped
                // position at 0, VIDEO is sent to the view model, which may receive the same mode
                // many times during one swipe.
                int position = snapPositionOf(TakeMediaActivity.this, recyclerView, snapHelper);

                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                MediaMode mode = (MediaMode) getModes(TakeMediaActivity.this).get(position);

                getViewModel(TakeMediaActivity.this).setMode((MediaMode) getModes(TakeMediaActivity.this).get(position));

                // The adapter update is posted so it runs after the current scroll callback,
                // because RecyclerView rejects adapter changes while it is scrolling or computing
                // a layout.
                rvCameraMode.post(() -> selectMode(mode));
            }
        });
    }

    /**
     * Clones the current constraints, moves only the preview and control anchors, then applies
     * them. On tall displays the controls are raised by the inset from computePreviewTopInset;
     * otherwise the controls get bottom padding equal to the navigation bar height.
     */
    public final void applyPhotoLayout() {
        ConstraintSet newSet = new ConstraintSet();

        newSet.clone(rootView);

        int headerHeight = 0;

        if (LayoutUtils.isTallDisplay(this)) {
            // Attach camera renderer below the header
            newSet.connect(R.id.camera_media_surface, ConstraintSet.TOP, R.id.camera_take_media_header, ConstraintSet.BOTTOM, 0);
            // For example, a root 2000 px tall with a 200 px header and a 1000 px wide preview
            // gives 1800 - 1777.8, which truncates to an inset of 22.
            headerHeight = computePreviewTopInset(rootView.getHeight() - llHeader.getHeight(), renderingView.getWidth());
        } else {
            // Attach camera renderer to the top of the screen
            newSet.connect(R.id.camera_media_surface, ConstraintSet.TOP, R.id.root, ConstraintSet.TOP, 0);
            llCameraControls.setPadding(0, 0, 0, LayoutUtils.getNavigationBarHeight(this));
        }

        // Setup camera renderer to top of bottom controls
        newSet.connect(R.id.camera_media_surface, ConstraintSet.BOTTOM, R.id.camera_control_layout, ConstraintSet.TOP, 0);
        newSet.connect(R.id.camera_control_layout, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, headerHeight);
        newSet.applyTo(rootView);
    }


    /**
     * Same anchoring as applyPhotoLayout, except that the preview's bottom is tied to the screen
     * bottom, so it extends behind the control strip while recording.
     */
    public final void applyVideoLayout() {
        ConstraintSet newSet = new ConstraintSet();

        newSet.clone(rootView);

        int headerHeight = 0;

        if (LayoutUtils.isTallDisplay(this)) {
            // Attach camera renderer below the header
            newSet.connect(R.id.camera_media_surface, ConstraintSet.TOP, R.id.camera_take_media_header, ConstraintSet.BOTTOM, 0);
            headerHeight = computePreviewTopInset(rootView.getHeight() - llHeader.getHeight(), renderingView.getWidth());
        } else {
            // Attach camera renderer to the top of the screen
            newSet.connect(R.id.camera_media_surface, ConstraintSet.TOP, R.id.root, ConstraintSet.TOP, 0);
            llCameraControls.setPadding(0, 0, 0, LayoutUtils.getNavigationBarHeight(this));
        }

        // Setup bottom expand to bottom screen
        newSet.connect(R.id.camera_media_surface, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, headerHeight);
        newSet.connect(R.id.camera_control_layout, ConstraintSet.BOTTOM, R.id.root, ConstraintSet.BOTTOM, headerHeight);
        newSet.applyTo(rootView);
    }

    /**
     * Both buttons animate over 250 ms. Mapping 270 to -90 makes the turn from 0 cover 90 degrees
     * instead of 270.
     */
    public final void rotateFlashAndSwitchButtons(int flashRotation) {
        // Animate 270 degrees as -90
        int rotationValue = flashRotation == 270
                ? -90
                : flashRotation;

        btnSwitchFlushMode.animate().rotation(rotationValue).setDuration(250).start();
        btnSwitchCamera.animate().rotation(rotationValue).setDuration(250).start();
    }

    /**
     * Subtracts the height of a 16:9 portrait frame at the given width from the available height.
     * For example, height 1600 and width 1080 give 1600 - 1920 = -320, which is clamped to 0.
     */
    public final int computePreviewTopInset(int globalHeight, int globalWidth) {
        int headerHeight = (int) (globalHeight - (globalWidth * 16.0f / 9.0f));

        // If can`t match view use available aspect ratio
        if (headerHeight < 0) headerHeight = 0;

        return headerHeight;
    }

    /**
     * Requests permissions first, then reads the extras written by createIntent, which must be
     * present. Folder id, name and enterprise flag seed folderInfo with two fields left null.
     */
    public final void readExtras() {
        // Request camera permissions
        checkAndRequestPermissions(cameraPermissions);

        // Read linked folder
        Bundle extras = getIntent().getExtras();

        String type = extras.getString("extra_folder_id");
        String title = extras.getString("extra_folder_name");
        boolean enable = extras.getBoolean("extra_folder_is_enterprise");

        // Get folder info
        folderInfo = new CameraMediaItem(
                type,
                title,
                null,
                enable,
                null);

        cameraSettings = (CameraMode) extras.getSerializable("camera_settings");
        folderEntry = extras.getParcelable("extra_folder_entry_model");
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera_take_media);

        // Inject dependencies
        buildCameraController().inject(this);

        // Get camera settings
        readExtras();

        // A restored folderInfo replaces the one just built from the extras.
        if (savedInstanceState != null) {
            // Restore upload folder
            folderInfo = savedInstanceState.getParcelable("extra_media_entry_model");
        }

        // Bind camera settings
        viewModel = createViewModel(takeMediaViewModelFactory, TakeMediaViewModel.class);
        // Host and folder entry are set before any observers are attached.
        viewModel.setHost(folderInfo);
        viewModel.setFolderEntry(folderEntry);

        // Set bind to camera state changes
        viewModel.getFileResult().observe(this, this::openReview);
        viewModel.getMode().observe(this, this::onModeChanged);
        viewModel.getCaptureState().observe(this, this::onCameraStateChanged);
        viewModel.getRecordTime().observe(this, this::updateRecordingTime);
        viewModel.getProcessingState().observe(this, this::handleCameraEvent);
        viewModel.getFlashMode().observe(this, this::onFlashModeChanged);
        viewModel.getRotation().observe(this, this::onFlashRotationChanged);
        viewModel.getRecording().observe(this, this::onKeepScreenOnChanged);

        // Pass the camera manager to the view model
        viewModel.setCameraManager(cameraManager);

        // Get display size
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        previewSize = new Pair<>(screenSize.x, screenSize.y);

        // Configure camera mode list
        setupModeList();

        // Init transaction flags
        getWindow().setExitTransition(new Fade(Fade.MODE_OUT));
        getWindow().setEnterTransition(new Fade(Fade.MODE_IN));

        getWindow().setSharedElementReenterTransition(new Fade(Fade.MODE_IN));
        getWindow().setSharedElementReturnTransition(new Fade(Fade.MODE_IN));

        // Only non-tall displays let the window extend under the system bars, which is why the
        // apply methods pad the controls by the navigation bar height in that case.
        if (!LayoutUtils.isTallDisplay(this)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS ,
                                 WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Looks up the cached file by the result's caption; when none is found, no result is set. It
     * only sets the result, and the caller finishes the activity.
     */
    public final void saveCapturedMedia(CameraMediaItem result) {
        File tempFile = fileStore.getCacheFile(result.getCaption());

        if (tempFile == null) {
            return;
        }

        // Return result to host
        Uri uriData = Uri.fromFile(tempFile);
        Intent returnIntent = new Intent();

        returnIntent.setData(uriData);
        returnIntent.putExtra("extra_media_entry_model", result);

        setResult(RESULT_OK, returnIntent);
    }

    /**
     * Finishes only when the review returned a media item with a non-empty caption and the camera
     * mode is not DEFAULT; otherwise the camera stays open.
     */
    public final void handleCaptureResult(Intent data) {
        AppLogger.info("Camera. Take picture activity result. Is single picture intent:" + cameraSettings);

        CameraMediaItem result = (CameraMediaItem) data.getExtras().getParcelable("extra_file_name");

        if (result != null &&
                !TextUtils.isEmpty(result.getCaption()) && CameraMode.DEFAULT != cameraSettings
        ) {
            // Return capturePicture cached file
            AppLogger.info("Camera. Finish camera feature");
            saveCapturedMedia(result);
            finish();
        }
    }

    /**
     * Fullscreen is reapplied on return from the review screen. A result under code 3 with extras
     * reaches handleCaptureResult only when it is RESULT_OK.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.handleActivityResult(requestCode, resultCode, data);

        if (3 == requestCode && data != null && data.getExtras() != null) {
            if (RESULT_OK == resultCode) {
                handleCaptureResult(data);
            }
        } else if (3 == requestCode && RESULT_OK == resultCode && data != null && data.getExtras() != null) {
            WorkspaceItem folder = data.getExtras().getParcelable("result_selected_folder");
            folderInfo.setPath(folder.getId());
            folderInfo.setMimeType(folder.getName());
            folderInfo.setEnabled(folder.isEnterprise());
        }
    }

    /**
     * Source of the cached capture file resolved in saveCapturedMedia.
     */
    @Inject public FileStorage fileStore;

    /**
     * Factory passed to createViewModel in onAuthorizedCreate.
     */
    @Inject public TakeMediaViewModelHolder takeMediaViewModelFactory;

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the close button, so the view model handles shutdown.
        onCloseButtonClick();
    }

    @Override
    public void onAuthorizedSaveState(@NonNull Bundle outState) {
        super.onAuthorizedSaveState(outState);

        // Save view state
        outState.putParcelable("extra_media_entry_model", folderInfo);
    }

    // Accessors used by the inner listeners
    public static void runPhotoLayout(TakeMediaActivity activity) {
        activity.applyPhotoLayout();
    }
    public static void runVideoLayout(TakeMediaActivity activity) {
        activity.applyVideoLayout();
    }
    public static MediaMode getCurrentMode(TakeMediaActivity activity) { return activity.currentMode; }
    public static int snapPositionOf(TakeMediaActivity activity, RecyclerView view, SnapHelper snaphelper) {
        return activity.findSnapPosition(view, snaphelper);
    }
    public static TakeMediaViewModel getViewModel(TakeMediaActivity activity) { return activity.viewModel; }
    public static CameraModeAdapter getModeAdapter(TakeMediaActivity activity) { return activity.modeAdapter; }
    /**
     * Returns a raw List, so callers cast each element to MediaMode.
     */
    public static List getModes(TakeMediaActivity activity) { return activity.modes; }

    // Create camera activity intent
    public static Intent createIntent(
            @NonNull Context context,
            @NonNull CameraMode cameraMode,
            FolderItem settings,
            String folderId,
            String folderName,
            boolean isEnterprise) {
        // Writes each argument under the key that readExtras reads; the folder entry and folder
        // fields may be null.
        Intent intent = new Intent(context, TakeMediaActivity.class);

        // Save required settings
        Bundle bundle = new Bundle();

        bundle.putSerializable("camera_settings", cameraMode);
        bundle.putParcelable("extra_folder_entry_model", settings);
        bundle.putString("extra_folder_id", folderId);
        bundle.putString("extra_folder_name", folderName);
        bundle.putBoolean("extra_folder_is_enterprise", isEnterprise);

        intent.putExtras(bundle);

        return intent;
    }

    public static Intent createAvatarIntent(@NonNull Context context) {
        // No folder is passed, so folderInfo gets null id and name, and buildModes offers only
        // PHOTO.
        return createIntent(context, CameraMode.MODE_CAMERA_AVATAR, null, null, null, false);
    }

    public static Intent createComposeMailIntent(@NonNull Context context, String folderId, String folderName, boolean isEnterprise) {
        return createIntent(context, CameraMode.MODE_CAMERA_COMPOSE_MAIL, null, folderId, folderName, isEnterprise);
    }

    public static Intent createFolderIntent(@NonNull Context context, String folderId, String folderName, boolean isEnterprise) {
        return createIntent(context, CameraMode.MODE_CAMERA_FOLDER, null, folderId, folderName, isEnterprise);
    }

    public static Intent createHomeIntent(@NonNull Context context, FolderItem folderEntry, String folderId, String folderName, boolean isEnterprise) {
        return createIntent(context, CameraMode.MODE_CAMERA_HOME, folderEntry, folderId, folderName, isEnterprise);
    }

    /**
     * Camera and microphone are both requested in readExtras; a denial is routed to
     * onPermissionsDenied by request code.
     */
    public static final String[] cameraPermissions = {
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    };
}
