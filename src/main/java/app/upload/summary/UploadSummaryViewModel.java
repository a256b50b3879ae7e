/*
 * Drives the upload summary screen. On creation it loads a folder list in the background, and
 * setUris turns picked Uris into summary items. loadFolder then runs the current items through a
 * filter for the chosen destination. Each Result's success or failure branch posts to LiveData:
 * files, folders, loading for target validity, and ActionResult events with numeric codes.
 * selectedFolder holds a folder after a storage-read permission failure so clearSelection can
 * replay it, while restoreState replays a folder saved in a Bundle with reading allowed.
 */
package app.upload.summary;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.domain.entity.FolderEntity;

import app.action.base.ActionResult;
import app.error.dialog.ErrorDialogFactory;
import app.mapper.FolderMapper;
import app.model.FolderItem;
import app.move.target.ActionError;
import app.move.target.MoveTarget;
import app.rateapp.BaseViewModel;
import app.ui.livedata.SingleLiveEvent;
import app.ui.snackbar.SnackbarMessage;
import app.util.result.Result;
import app.util.result.ResultConsumer;
import file.transfer.FileSelectionFilter;
import file.transfer.FolderListLoader;
import file.transfer.UriItemBuilder;

import java.util.ArrayList;
import java.util.List;

public class UploadSummaryViewModel extends BaseViewModel {

    public FolderMapper repository;
    public UriItemBuilder uploader;
    public ErrorDialogFactory dialogMapper;
    /**
     * Used only by updateSelectionState to test whether a folder is a valid target.
     */
    public MoveTarget errorMapper;

    /**
     * Filters the current files against a destination folder in loadFolder.
     */
    public FileSelectionFilter permissionHelper;

    /**
     * Filled by setUris through postValue; loadFolder reads it with getValue, so it is null until
     * a build result has been delivered.
     */
    public MutableLiveData<List<UploadSummaryItem>> files = new MutableLiveData<>();
    public MutableLiveData<List<FolderItem>> folders = new MutableLiveData<>();

    /**
     * Starts false, then carries the isValidTarget result of the last folder passed to
     * updateSelectionState.
     */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    /**
     * Each event carries a numeric code as its first argument; the codes posted here are 1, 2, 4,
     * 7, 9 and 10.
     */
    public SingleLiveEvent<ActionResult> events = new SingleLiveEvent<>();

    /**
     * Assigned only when filtering fails with PERMISSION_READ_STORAGE, and reset to null by
     * clearSelection after it retries that folder.
     */
    public FolderItem selectedFolder;

    public UploadSummaryViewModel(FolderMapper repository,
                                  FolderListLoader folderListLoader,
                                  ErrorDialogFactory dialogMapper,
                                  MoveTarget errorMapper,
                                  UriItemBuilder uploader,
                                  FileSelectionFilter permissionHelper) {
        // setValue, unlike postValue, must be called on the main thread, so the view model has to
        // be constructed there.
        loading.setValue(false);
        this.repository = repository;
        this.uploader = uploader;
        this.dialogMapper = dialogMapper;
        this.errorMapper = errorMapper;
        this.permissionHelper = permissionHelper;

        // The folder load starts as soon as the view model exists and runs on the io scheduler,
        // which is why its results reach LiveData through postValue.
        getRxTransformers().add(folderListLoader
                .listFolders(5)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::onFoldersLoaded));
    }

    private void onFoldersLoaded(Result result) throws Exception {
        // A successful folder list goes to mapFolders; a failure is passed to onError3.
        result.onSuccess((ResultConsumer<List<FolderEntity>>) this::mapFolders);

        result.onFailure((ResultConsumer<Throwable>) this::onError3);
    }

    private void subscribeFiles(Result result) throws Exception {
        result.onSuccess((ResultConsumer<List<UploadSummaryItem>>) this::postFiles);

        result.onFailure((ResultConsumer<Throwable>) this::onError3);
    }

    private void postFiles(List<UploadSummaryItem> files) {
        this.files.postValue(files);
    }

    /**
     * A success always emits event 4 with the folder and ignores the returned list; failures are
     * routed by their ActionError kind.
     */
    private void handleSelectionResult(FolderItem folder, Result result) throws Exception {
        result.onSuccess((ResultConsumer<List<?>>) files -> onFolderFilesLoaded(folder, files));

        result.onFailure((ResultConsumer<ActionError>) error -> handleFolderSelectionResult(folder, result, error));
    }

    private void handleFolderSelectionResult(FolderItem folder, Result result, ActionError error) {
        // Remembers the folder and emits code 9 with no payload, so clearSelection can retry the
        // same folder later.
        if(error == ActionError.PERMISSION_READ_STORAGE){
            selectedFolder = folder;
            events.postValue(ActionResult.loading(9, null));
        }
        // Both exclusion errors post code 10 with dialogMapper's snackbar message and a Bundle
        // holding the folder under the key that restoreState reads back.
        if(error == ActionError.FILES_EXCLUDED_MULTIPLE || error == ActionError.FILES_EXCLUDED_SINGLE){
            SnackbarMessage snackbarMessage = dialogMapper.createErrorDialog(error);

            Bundle stateBundle = new Bundle();
            stateBundle.putParcelable("selected folder", folder);
            events.postValue(ActionResult.loading(10, stateBundle, snackbarMessage));
        }
        // Offline is reported as a success event with code 7 plus a snackbar message, not through
        // onError3.
        if(error == ActionError.OFFLINE){
            SnackbarMessage snackbarMessage = dialogMapper.createErrorDialog(error);
            events.postValue(ActionResult.success(7, null, snackbarMessage));
        }
        // The Result's own error is cast to ActionError and its throwable goes to onError3; an
        // ActionError matching none of these checks posts nothing.
        if(error == ActionError.UNKNOWN_ERROR){
            ActionError actionError = (ActionError) result.getError();
            onError3(actionError.getThrowable());
        }
    }

    private void onFolderFilesLoaded(FolderItem folder, List<?> selectedFiles) {
            ActionResult result = ActionResult.progress(4, null, folder);
            events.postValue(result);
    }

    public void showEmptyState() {
        // Uses setValue, so unlike the other event posts it must be called on the main thread and
        // is dispatched immediately.
        events.setValue(ActionResult.progress(1, null));
    }

    public void updateSelectionState(FolderItem folderItem) {

        // Posts the isValidTarget result to the loading LiveData, so observers of getLoadingState
        // receive target validity.
        loading.postValue(errorMapper.isValidTarget(folderItem));
    }

    /**
     * Retries the stored folder with reading not allowed, then clears it; if nothing was stored,
     * null is passed on to filterFiles.
     */
    public void clearSelection() {
        selectFolder(selectedFolder);
        selectedFolder = null;
    }

    public void selectFolder(FolderItem selectedFolder) {
        loadFolder(selectedFolder, false);
    }

    /**
     * Builds summary items from the Uris on the io scheduler; a successful result replaces files
     * through subscribeFiles.
     */
    public void setUris(List<Uri> uris) {
        getRxTransformers().add(uploader.buildItems(uris)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::subscribeFiles));
    }

    public final void loadFolder(FolderItem selectedFolder, boolean isAllowedToRead) {
        // files.getValue() is read at call time, so items posted but not yet delivered are not
        // part of this filtering.
        getRxTransformers().add(permissionHelper.filterFiles(selectedFolder, files.getValue(), isAllowedToRead)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(result -> handleSelectionResult(selectedFolder, result)));
    }

    public final void mapFolders(List<FolderEntity> folderEntities) {
        // A null list posts nothing and leaves the previous folders value; an empty list posts an
        // empty list.
        if (folderEntities != null) {
            List<FolderItem> folderModels = new ArrayList<>();
            for (FolderEntity folderEntity : folderEntities) {
                folderModels.add(repository.toOutput(folderEntity));
            }
            folders.postValue(folderModels);
        }
    }

    public void onLoadingStarted() {
        events.postValue(ActionResult.progress(2, null));
    }

    /**
     * Reloads the folder saved under "selected folder" with reading allowed; if the key is absent,
     * getParcelable yields null and that null is passed on.
     */
    public void restoreState(Bundle savedState) {
        FolderItem selectedFolder = savedState.getParcelable("selected folder");
        loadFolder(selectedFolder, true);
    }

    public LiveData<ActionResult> getEvents() {
        return events;
    }

    public LiveData<List<FolderItem>> getFolders() {
        return folders;
    }

    public LiveData<List<UploadSummaryItem>> getFiles() {
        return files;
    }

    public LiveData<Boolean> getLoadingState() {
        return loading;
    }
}
