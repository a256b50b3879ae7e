/*
 * Shows a just-captured photo or video for review before it is kept. The static builders pack the
 * captured item, destination mode and target folder into an Intent, and this activity unpacks them
 * and hands them to the wrapper built by the subclass's createWrapper. The wrapper calls back
 * through the MediaReviewHost methods here to return the item, start an UploadTask, open mail
 * compose with the file attached, or launch a folder picker. Request codes 1 (folder picker) and 2
 * (mail compose) come back through handleActivityResult. An UploadTask result listener registered
 * on create closes the screen, and each RESULT_OK result carries mediaEntry under
 * "extra_file_name", the same key used in the launch intent and saved state.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.camera.review;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.Fade;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.review.wrapper.BaseReviewMediaWrapper;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.picker.ContentPickerActivity;

import app.storage.files2.FileStorage;
import app.platform.NetworkMonitor;
import app.session.prefs.UserSession;
import app.task.core.TaskTag;
import app.di.screens.camera.CameraComponent;
import app.camera.mode.CameraMediaItem;
import app.camera.mode.CameraMode;
import app.camera.takemedia.viewmodel.MediaMode;
import app.camera.review.controls.MediaReviewHost;
import app.compose.mail.FileUris;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.task.manager.TaskManager;
import app.task.upload.UploadTask;
import app.dialog.ConfirmationDialog;
import app.ui.snackbar.SnackbarMessage;
import app.logging.AppLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

public abstract class BaseReviewMediaActivity<Wrapper extends BaseReviewMediaWrapper>
        extends InjectedControllerActivity<Wrapper, CameraComponent>
        implements MediaReviewHost, ConfirmationDialog.OnPositiveListener {
    /**
     * Item under review; the wrapper is built with this same object, so name and folder edits made
     * on either side are seen by both.
     */
    public CameraMediaItem mediaEntry;
    /**
     * Destination mode from the launch intent; the subclasses' createWrapper passes it to the
     * wrapper.
     */
    public CameraMode mediaDestination;
    /**
     * Upload target: first from the launch intent, then replaced by the folder picked through
     * request code 1.
     */
    public FolderItem folderEntry;
    public TaskManager eventBus;

    public FileStorage fileManager;
    /**
     * Supplies the excluded file extensions checked before an upload.
     */
    public UserSession fileTypeFilter;

    public static Intent createIntentForType(Context context,
                                             @NonNull MediaMode mediaType,
                                             @NonNull CameraMediaItem mediaEntry,
                                             @NonNull CameraMode mediaDestination,
                                             @NonNull FolderItem folderEntry) {
        // PHOTO opens ReviewPictureActivity; every other MediaMode opens ReviewVideoActivity.
        if (mediaType == MediaMode.PHOTO) {
            return createReviewIntent(ReviewPictureActivity.class,
                    context,
                    mediaEntry,
                    folderEntry,
                    mediaDestination);
        }

        return createReviewIntent(ReviewVideoActivity.class,
                context,
                mediaEntry,
                folderEntry,
                mediaDestination);
    }

    public static Intent createReviewIntent(Class reviewMediaClassName,
                                            @NonNull Context context,
                                            @NonNull CameraMediaItem mediaEntry,
                                            @NonNull FolderItem folderEntry,
                                            @NonNull CameraMode mediaDestination) {

        // The extra keys must match the ones createPresenter and onAuthorizedCreate read back;
        // note that folderEntry comes before mediaDestination in this signature.
        Intent intent = new Intent(context, reviewMediaClassName);
        Bundle extras = new Bundle();
        extras.putParcelable("extra_file_name", mediaEntry);
        extras.putSerializable("extra_media_destination", mediaDestination);
        extras.putParcelable("extra_folder_entry_model", folderEntry);

        intent.putExtras(extras);
        return intent;
    }

    /**
     * Runs for each UploadTask result the task manager delivers; the arguments are not inspected,
     * and the screen closes with mediaEntry as an OK result.
     */
    private void onUploadTaskStarted(TaskTag r, UploadTask.Result result) {
        AppLogger.info("Camera. Upload media file task started");
        finishWithResult();
    }

    /**
     * Keeps the screen on during playback. allowScreenOff clears the same flag.
     */
    @Override
    public void keepScreenOn() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void postToUi(Runnable runnable) {
        // Timer tasks run on the Timer's own thread, so the wrapper's message callbacks use this
        // to reach the views.
        runOnUiThread(runnable);
    }

    public final Intent createResultIntent() {
        Intent data = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("extra_file_name", mediaEntry);
        data.putExtras(extras);
        return data;
    }

    public final void registerUploadCallback() {
        eventBus.addResultListener(UploadTask.class, (r, result) -> onUploadTaskStarted(r, result));
    }

    @Override
    public void returnSingleMedia(CameraMediaItem mediaEntryModel) {
        AppLogger.info("Camera. Single media file accepted");
        Intent data = createResultIntent();
        // Replaces the value createResultIntent put under the same key, so the caller gets the
        // argument rather than the field.
        data.putExtra("extra_file_name", mediaEntryModel);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public CameraComponent createComponent() {
        return getAppComponent().cameraComponentBuilder()
                .setNetworkModule(createErrorCallback())
                .setStorageModule(createDefaultResultCallback())
                .build();
    }

    @Override
    @NonNull
    public Wrapper createPresenter() {
        // mediaEntry is read before createWrapper because the subclasses pass this field to the
        // wrapper; with no extras it keeps its current value.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mediaEntry = extras.getParcelable("extra_file_name");
        }
        return createWrapper();
    }

    @Override
    public void uploadMedia(CameraMediaItem mediaEntryModel) {

        // The thumbnail path holds the name typed in the wrapper; a blocked extension stops here
        // with a dialog and nothing is uploaded.
        String mediaName = mediaEntryModel.getThumbnailPath();
        SnackbarMessage snackbarMessage = findBlockedFileWarning(mediaName);
        if (snackbarMessage != null) {
            FileUris uriCouple = new FileUris(snackbarMessage);
            showFilteredAttachmentsDialog(uriCouple);
            return;
        }

        // After a folder pick, path and mime type hold that folder's id and name, and isEnabled
        // its enterprise flag, as set in handleActivityResult.
        String mediaFile = mediaEntryModel.getPath();
        String mimeType = mediaEntryModel.getMimeType();
        try {
            boolean isEnterprise = mediaEntryModel.isEnabled();
            String mediaCaption = mediaEntryModel.getCaption();
            // The bytes come from the stored capture named by the caption, not from the typed
            // name; the open stream is handed to the task in Params.
            FileInputStream fis = fileManager.getFileInputStream(mediaCaption);
            UploadTask.Params params = new UploadTask.Params(folderEntry, mediaFile, mimeType, isEnterprise,
                    mediaName, fis);
            // The listener from registerUploadCallback closes the screen once the task reports; an
            // IOException while opening the stream goes to onError3 and the screen stays.
            TaskTag tag = TaskTag.createWithIntTag(R.id.task_upload_media_file, UploadTask.class).build();
            eventBus.startTask(tag, params);

        } catch (IOException ex) {
            onError3(ex);
        }
    }

    @Override
    public void retake() {
        // In ReviewVideoActivity onBackPressed is overridden, so there retake shows the leave
        // confirmation instead of closing.
        onBackPressed();
    }

    @Override
    public File getReviewFile(String mediaPath) {
        return fileManager.getCacheFile(mediaPath);
    }

    public final void finishWithResult() {
        Intent data = createResultIntent();
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public final void shareViaMail() {
        File mediaFile;

        // The capture is stored under its caption; moving it to the typed name lets the attachment
        // carry that name, and if the move fails the file under the caption is attached.
        if (fileManager.moveFile(mediaEntry.getCaption(), mediaEntry.getThumbnailPath())) {
            mediaFile = fileManager.getCacheFile(mediaEntry.getThumbnailPath());
        } else {
            mediaFile = fileManager.getCacheFile(mediaEntry.getCaption());
        }

        Uri capturePath = Uri.fromFile(mediaFile);
        ArrayList<Uri> tempAttachments = new ArrayList<>();
        tempAttachments.add(Uri.fromFile(mediaFile));
        Context context = getContext();
        Intent intent = new Intent();
        ComposeMailActivity.newSendTempFileIntent(this, intent, tempAttachments);
        // Request code 2 is matched in handleActivityResult, which closes this screen with an OK
        // result when mail compose reports OK.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onNetworkChanged(NetworkMonitor.NetworkType networkType) {
        super.onNetworkChanged(networkType);
        // The wrapper's Save handler checks this state for OFFLINE before uploading.
        getPresenter().setUploadState(networkType);
    }

    public final void showFilteredAttachmentsDialog(FileUris fileUris) {
        // Dialog id 40 ends up in onPositive; its positive button carries the cancel text, so
        // pressing it leaves the screen.
        ConfirmationDialog.ConfirmationDialogBuilder builder = new ConfirmationDialog.ConfirmationDialogBuilder(
                40,
                getString(R.string.externalUpload_upload_files),
                getString(R.string.externalUpload_upload_files_excluded_message),
                getString(R.string.cancelbutton));

        // The continue button exists only when there are filtered URIs; with none, cancel is the
        // only choice.
        if (fileUris.getUris().length > 0) {
            builder.setNegativeText(getString(R.string.dialog_button_continue));
        }

        Bundle bundle = new Bundle();
        bundle.putParcelableArray("key_filtered_attachments", fileUris.getUris());
        builder.setArgs(bundle);
        builder.build().showDialog(getSupportFragmentManager());
    }

    // Returns a warning when the file's extension is in the excluded set, otherwise null.
    public final SnackbarMessage findBlockedFileWarning(String mediaName) {
        // Set entries must include the dot: a getMimeType result of "exe" is looked up as ".exe".
        // A null set blocks nothing.
        Set<String> permissions = fileTypeFilter.getExcludedFileExtensions();
        String extension = '.' + fileManager.getMimeType(mediaName);
        if (permissions != null && permissions.contains(extension)) {
            return new SnackbarMessage(R.string.externalUpload_upload_files,
                    R.string.externalUpload_upload_files_excluded_message,
                    5);
        }
        return null;
    }

    @Override
    public void pickDestinationFolder() {
        boolean singleFile = false;
        WorkspaceItem extra = null;
        // Request code 1 is handled in handleActivityResult; 14 and the null workspace are passed
        // to the picker as they stand.
        Intent pickerIntent = ContentPickerActivity.getPickerIntentFromSource(this, 14, extra, singleFile);
        startActivityForResult(pickerIntent, 1);
    }

    @Override
    public void showLearnMore() {
        Context context = getContext();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.lorem_ipsum);
        dialog.setPositiveButton(android.R.string.ok, (arg1, arg2) -> arg1.dismiss());
        dialog.show();
    }

    @Override
    public FileInputStream openMediaStream(String fileName) {
        FileInputStream stream = null;
        try {
            // On IOException the error is reported and null is returned, so callers must check for
            // null.
            stream = fileManager.getFileInputStream(fileName);
        } catch (IOException e) {
            onError3(e);
        }
        return stream;
    }

    @Override
    public void addMedia(CameraMediaItem mediaEntry) {
        // The argument is ignored; the result carries this activity's mediaEntry.
        finishWithResult();
    }

    @Override
    public void sendMedia(CameraMediaItem mediaEntry) {
        // Stored first because shareViaMail and the request-2 result both read the field.
        this.mediaEntry = mediaEntry;
        shareViaMail();
    }

    @Override
    public void onAuthorizedPause() {
        super.onAuthorizedPause();
        // Only a finishing pause stops the wrapper's timer; a cancelled java.util.Timer cannot
        // schedule again, so an ordinary pause must not cancel it.
        if (isFinishing()) {
            getPresenter().cancelTimer();
        }
    }

    @Override
    public void allowScreenOff() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void handleActivityResult(int reqCode, int resCode, Intent data) {
        final Window window = getWindow();
        // Fullscreen is set again on return from the picker or mail screen, before the base
        // handling.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.handleActivityResult(reqCode, resCode, data);
        if (2 == reqCode && Activity.RESULT_OK == resCode) {
            Bundle extras = new Bundle();
            extras.putParcelable("extra_file_name", mediaEntry);
            data = new Intent();
            data.putExtras(extras);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        if (1 == reqCode && Activity.RESULT_OK == resCode) {

            // A picker that returns OK without data or extras leaves the folder unchanged.
            if (data == null) {
                return;
            }

            Bundle extras = data.getExtras();

            if (extras == null) {
                return;
            }

            folderEntry = extras.getParcelable("result_selected_folder");
            // The folder's id, name and enterprise flag go into the item's path, mime type and
            // enabled flag, which uploadMedia later reads; updateMediaEntry then shows the name as
            // the folder label.
            mediaEntry.setPath(folderEntry.getId());
            mediaEntry.setMimeType(folderEntry.getName());
            mediaEntry.setEnabled(folderEntry.isEnterprise());
            getPresenter().updateMediaEntry(mediaEntry);
        }
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        final Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // createWrapper passes mediaDestination on, so it is assigned before
        // super.onAuthorizedCreate and the later getPresenter call.
        mediaDestination = (CameraMode) getIntent().getSerializableExtra("extra_media_destination");
        folderEntry = getIntent().getParcelableExtra("extra_folder_entry_model");
        super.onAuthorizedCreate(savedInstanceState);
        // After recreation the saved item, written by onAuthorizedSaveState under the same key,
        // replaces the intent's item in this field.
        if (savedInstanceState != null) {
            mediaEntry = savedInstanceState.getParcelable("extra_file_name");
        }

        // networkState comes from the base activity and gives the wrapper its first upload state
        // before any onNetworkChanged call.
        registerUploadCallback();
        getPresenter().setUploadState(networkState);
        // These fades are what finishAfterTransition plays in onBackPressed and onPositive.
        getWindow().setEnterTransition(new Fade(Fade.IN));
        getWindow().setExitTransition(new Fade(Fade.OUT));
        getWindow().setSharedElementEnterTransition(new Fade(Fade.IN));
        getWindow().setSharedElementExitTransition(new Fade(Fade.OUT));
        getWindow().setSharedElementReturnTransition(new Fade(Fade.OUT));
    }

    @Override
    public void onBackPressed() {
        getPresenter().hideMediaNameField();
        // The result is cancelled with an empty intent, so no item is returned.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finishAfterTransition();
    }

    @Override
    public void onAuthorizedSaveState(Bundle outState) {
        super.onAuthorizedSaveState(outState);
        outState.putParcelable("extra_file_name", mediaEntry);
    }

    /**
     * Called from createPresenter after mediaEntry has been read from the intent.
     */
    public abstract Wrapper createWrapper();

    @Override
    public void onPositive(int code, Bundle bundle) {
        // Does not check the code, so any dialog's positive button closes the screen: id 40 here
        // and id 1 in ReviewVideoActivity.
        super.onPositive(code, bundle);
        finishAfterTransition();
    }
}
