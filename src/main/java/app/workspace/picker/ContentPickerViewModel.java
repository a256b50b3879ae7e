/*
 * Holds the state of a screen that picks either a destination folder or a set of files and exposes
 * it to the UI as LiveData. Callers set the router, picker type, operation and current folder
 * first; selectFolder and updateSelection then change the target or the file set. submit validates
 * the choice through MoveTarget, runs the copy or move through CopyMoveUseCase for some
 * operations, and posts an ActionResult with the outcome. Status events from the shared EventBus
 * are turned into UI messages from construction until onCleared or reloadFolders unsubscribes.
 */
package app.workspace.picker;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.uicore.fragments.navigation.ContentPickerRouter;

import app.action.base.ActionResult;
import app.counters.FolderLoader;
import app.error.dialog.ErrorDialogFactory;
import app.events.file.ErrorEvent;
import app.events.file.EventBus;
import app.events.file.EventObserver;
import app.events.file.FolderEvent;
import app.events.file.StatusEvent;
import app.folder.action.viewmodel.ActionMessage;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.move.target.ActionError;
import app.move.target.MoveTarget;
import app.rateapp.BaseViewModel;
import app.resource.ResourceProvider;
import app.session.prefs.UserSession;
import app.ui.factories.CopyMoveMessageMapper;
import app.ui.livedata.SingleLiveEvent;
import app.ui.snackbar.SnackbarMessage;
import app.util.result.Result;
import file.transfer.CopyMoveUseCase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * ViewModel driving the content picker screen.
 */
public class ContentPickerViewModel extends BaseViewModel {

    public final UserSession accountContext;
    public final ResourceProvider resources;
    public final MoveTarget operations;
    public final FolderLoader folderCreator;
    public final CopyMoveUseCase transferUseCase;
    public final ErrorDialogFactory errorMapper;
    public final CopyMoveMessageMapper contentResolver;
    public final EventBus eventBus;

    /**
     * canAddFolder and canSubmit start false, and loadingVisible starts unset until setPickerType
     * posts to it.
     */
    public final MutableLiveData<Boolean> canAddFolder;
    public final MutableLiveData<Boolean> loadingVisible;
    public final MutableLiveData<Boolean> canSubmit;
    public final MutableLiveData<String> selectionSummary;
    public final MutableLiveData<String> titleText;
    public final MutableLiveData<List<WorkspaceItem>> selectedFiles;
    public final SingleLiveEvent<ActionResult> events;

    /**
     * A LinkedHashSet drops duplicate selections and keeps the order items were first added in,
     * which the published list and the final result follow.
     */
    public final Set<WorkspaceItem> selectedSet;

    public ContentPickerRouter router;
    public FolderItem currentFolder;
    /**
     * Last location passed to selectFolder; handleResult reads its name for the file-exists
     * message.
     */
    public WorkspaceItem pickedFolder;
    // 1 picks a target folder, 2 picks items
    public int pickerType;
    public int operationType;

    public ContentPickerViewModel(UserSession accountContext,
                                  ResourceProvider resources,
                                  MoveTarget pickerOperations,
                                  FolderLoader folderCreator,
                                  CopyMoveUseCase transferUseCase,
                                  ErrorDialogFactory errorMapper,
                                  EventBus eventBus,
                                  CopyMoveMessageMapper contentResolver) {
        this.accountContext = accountContext;
        this.resources = resources;
        this.operations = pickerOperations;
        this.folderCreator = folderCreator;
        this.transferUseCase = transferUseCase;
        this.errorMapper = errorMapper;
        this.contentResolver = contentResolver;
        this.eventBus = eventBus;

        loadingVisible = new MutableLiveData<>();
        canAddFolder = new MutableLiveData<>();
        canAddFolder.setValue(false);

        canSubmit = new MutableLiveData<>();
        canSubmit.setValue(false);

        titleText = new MutableLiveData<>();
        selectionSummary = new MutableLiveData<>();
        selectedFiles = new MutableLiveData<>();

        events = new SingleLiveEvent<>();

        selectedSet = new LinkedHashSet<>();

        // The observer field is already set here because field initializers run before the
        // constructor body.
        eventBus.getSource().subscribe(observer);
    }

    public final EventObserver<StatusEvent> observer = new EventObserver<StatusEvent>() {
        @Override
        public void onNext(StatusEvent event) {
            // Each event is marked pending before it is handled, so a repeated delivery of the
            // same event object is skipped.
            if (!event.isPending()) {
                event.setPending(true);

                SnackbarMessage messages = contentResolver.toUiMessage(event);
                if (messages != null) {
                    // Folder events carry their folder model and notify flag into getActionErrors;
                    // other mapped events go through postResult.
                    if (event instanceof FolderEvent) {
                        getActionErrors().postValue(new ActionMessage(messages, ((FolderEvent) event).getFolderEntryModel(), ((FolderEvent) event).isNotify()));
                    } else {
                        postResult(messages);
                    }
                } else if (event instanceof ErrorEvent){
                    onError3(((ErrorEvent) event).getThrowable());
                }
            }
        }
    };


    public LiveData<Boolean> getCanSubmit() {
        return canSubmit;
    }

    public LiveData<String> getTitleText() {
        return titleText;
    }

    public LiveData<String> getSelectionSummary() {
        return selectionSummary;
    }

    public LiveData<Boolean> getLoadingVisible() { return loadingVisible; }

    public LiveData<Boolean> getCanAddFolder() {
        return canAddFolder;
    }

    public LiveData<List<WorkspaceItem>> getSelectedFiles() {
        return selectedFiles;
    }

    public LiveData<ActionResult> getEvents() {
        return events;
    }

    public final boolean canSelectEntry(FolderItem item) {
        if (operations == null) {
            // With no MoveTarget, any folder is accepted.
            return true;
        }

        return operations.isValidTarget(item);
    }

    /**
     * A null folder and an enterprise folder both return false. Otherwise the folder's own
     * permission is enough, or a source folder when the session allows folder creation.
     */
    public final boolean canAddFolderIn(FolderItem currentFolder) {
        if (currentFolder == null) {
            return false;
        }

        if (currentFolder.isEnterprise())
            return false;

        return currentFolder.getPermissionChecker().canAddFolder() ||
                 (currentFolder.isSource() && accountContext.isFolderCreateAllowed());
    }

    /**
     * True only for operations 12 and 13; submit sends these through reloadFolders when a folder
     * is being picked.
     */
    public final boolean isWorkspacePicker() {
        return operationType == 12 ||
                operationType == 13;
    }

    public void onAttached()  {
        // no-op
    }

    public void loadRootIfNeeded() {
        // Calls router.onBackPressed and posts progress code 2 only when the router reports false.
        if (!router.onBackPressed()) {
            events.postValue(ActionResult.progress(2,null));
        }
    }

    public final void handleResult(ActionError result) {
        switch (result) {
            case FILE_EXISTS_COPYMOVE:
                // Needs pickedFolder set by an earlier selectFolder call, since its name goes into
                // the message.
                SnackbarMessage snackbarMessage = errorMapper.createFileExistsDialog(result, pickedFolder.getName());
                events.postValue(ActionResult.loading(3,null,snackbarMessage));
                break;
            case UNKNOWN_ERROR:
                onError3(result.getThrowable());
                break;
            default:
                postResult(errorMapper.createErrorDialog(result));
                break;
        }
    }

    private void handleFolderResult(Result<Void, ActionError> pick) throws Exception {
        pick.onSuccess(this::onCreateSuccess);
        pick.onFailure(this::handleResult);
    }

    public final void onCreateSuccess(Void v) {
        events.postValue(ActionResult.progress(1,null));
    }

    /**
     * Runs the transfer with its last flag false and routes success and failure through
     * handleFolderResult; all results reach the UI through postValue.
     */
    public void loadFolders() {
        getRxTransformers().add(transferUseCase.execute(currentFolder, pickedFolder, toTransferType(operationType), false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::handleFolderResult));
    }

    private void navigateToRoot(Bundle arguments, Result<List<WorkspaceItem>, Throwable> result) {
        // The list result is not used; only the navigation happens.
        router.navigateWithArgs("root",arguments);
    }

    private void addFoldersToBundle(Bundle arguments, List<WorkspaceItem> result) {
        // The same Bundle is reused and its "folder" key is overwritten each time. Example: for
        // [A, B] the router is called with A and then with B.
        for (WorkspaceItem folder : result) {
            arguments.putParcelable("folder", folder);
            router.navigateWithArgs("folder", arguments);
        }
    }

    private void showErrorFor(ActionError result) {
        postResult(errorMapper.createErrorDialog(result));
    }

    private void bindPickCallbacks(Bundle arguments, Result<List<WorkspaceItem>, Throwable> pick) throws Exception {
        // The root navigation callback is registered before the success callback, so the root
        // route is requested before any folder route.
        pick.peek(result -> navigateToRoot(arguments, result));
        pick.onSuccess(result -> addFoldersToBundle(arguments, result));
        pick.onFailure(this::onError3);
    }

    private void bindTransferCallbacks(Result<Void, ActionError> pick) throws Exception {
        pick.onSuccess(this::onCreateSuccess);
        pick.onFailure(this::handleResult);
    }

    public final void performSubmit() {
        // Any picker type other than 1 or 2 does nothing.
        switch (pickerType) {
            case 2:
                Result<Void, ActionError> pick = operations.canSendLocalFiles(selectedSet);
                pick.onSuccess(this::finishWithResult);
                pick.onFailure(this::showErrorFor);
                break;
            case 1:
                // Validates only the current folder with the operation code; on success
                // finishWithResult returns that folder.
                pick = operations.checkPermission(currentFolder, operationType);
                pick.onSuccess(this::finishWithResult);
                pick.onFailure(this::handleResult);
                break;
        }
    }

    public final void reloadFolders() {
        // Unsubscribing first means status events arriving during or after this transfer are no
        // longer turned into messages here.
        eventBus.getSource().unsubscribe(observer);
        getRxTransformers().add(transferUseCase.execute(currentFolder, pickedFolder, toTransferType(operationType), true)
                .compose(getRxTransformers().applySingleSchedulers(io.reactivex.schedulers.Schedulers.io()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::bindTransferCallbacks));
    }

    public void submit() {
        // Workspace copy or move while picking a folder runs the transfer directly; every other
        // case only validates and returns a result.
        if (pickerType == 1 && isWorkspacePicker()) {
            reloadFolders();
        } else {
            performSubmit();
        }
    }

    public final void finishWithResult(Void v) {
        Bundle arguments = new Bundle();
        switch (pickerType) {
            case 2:
                // Only files that pass toSelectableList are returned, so the result can hold fewer
                // items than were selected.
                arguments.putParcelableArrayList("result_selected_items", toSelectableList(selectedSet));
                break;
            case 1:
                arguments.putParcelable("result_selected_folder", currentFolder);
                break;
        }


        // For an unknown picker type the bundle is posted empty.
        events.postValue(ActionResult.progress(1,arguments));
    }

    public final ArrayList<WorkspaceItem> toSelectableList(Set<WorkspaceItem> files) {
        ArrayList<WorkspaceItem> selectables = new ArrayList<>();
        for (WorkspaceItem f : files) {
            // isFile is checked before the cast to FileItem. Example: {fileA, folderB, orphan
            // fileC} yields [fileA].
            if (f.isFile() && !((FileItem)f).isOrphan()) {
                selectables.add(f);
            }
        }
        return selectables;
    }

    public final CopyMoveUseCase.TransferType toTransferType(int operation) {
        switch (operation) {
            // Only 12 copies; every other code, including 13, moves.
            case 12: return CopyMoveUseCase.TransferType.COPY;
            default: return CopyMoveUseCase.TransferType.MOVE;
        }
    }

    public void logCreateFolder() {
        router.navigate("folder_create");
    }

    public void updateSelection(List<WorkspaceItem> removed, List<WorkspaceItem> files) {
        // Removals happen before additions, so an item in both lists stays selected. Example: set
        // {A}, removed [A], files [A, B] gives {A, B}.
        selectedSet.removeAll(removed);
        selectedSet.addAll(files);
        selectedFiles.postValue(new ArrayList<>(selectedSet));
        canSubmit.postValue(selectedSet.size() > 0);

        int size = selectedSet.size();
        // A non-empty set uses the plural string with the count as its quantity and format
        // argument, such as 3 for three items; an empty set uses the none-selected string.
        String summary = size > 0? resources.getFormattedQuantityString(R.plurals.selectedFiles, size, size) :
                resources.getString(R.string.contentPicker_noneSelected);

        selectionSummary.postValue(summary);
    }

    public void setCurrentFolder(@Nullable FolderItem currentFolder) {
        this.currentFolder = currentFolder;
        // Only in folder-picking mode do the add-folder and submit flags follow the current
        // folder, so setPickerType must come before this call to take effect.
        if (pickerType == 1) {
            canAddFolder.postValue(canAddFolderIn(currentFolder));
            canSubmit.postValue(canSelectEntry(currentFolder));
        }
    }

    public final void updateTitle(int operation) {
        int title;
        switch (operation) {
            case 11: title = R.string.workspacePicker_select; break;
            case 12: title = R.string.workspacePicker_copy; break;
            case 15: title = R.string.workspacePicker_addFiles; break;
            // 14 and 15 share the add-files title, and any unlisted code, 13 included, gets the
            // move title.
            case 14: title = R.string.workspacePicker_addFiles; break;
            default: title = R.string.workspacePicker_move;
        }

        titleText.postValue(resources.getString(title));
    }

    public void setOperation(int operation) {
        this.operationType = operation;
        updateTitle(operation);
    }

    public void setPickerType(int pickerType) {
        this.pickerType = pickerType;
        // Only types 1 and 2 set loadingVisible; other values leave it unchanged.
        switch (this.pickerType) {
            case 2:
                loadingVisible.postValue(false);
                break;
            case 1:
                loadingVisible.postValue(true);
                break;
        }
    }


    public void setRouter(ContentPickerRouter router) {
        this.router = router;
    }


    public void selectFolder(@Nullable WorkspaceItem location, boolean isFolder) {
        // set the current copy/move target
        operations.setTarget(location);
        this.pickedFolder = location;

        Bundle arguments = new Bundle();
        arguments.putInt("picker_type", pickerType);

        // Folders with a location load their contents before navigating; anything else goes
        // straight to the root route with only the picker type in the bundle.
        if (isFolder && location != null) {
            getRxTransformers().add(folderCreator.getFolders(location)
                    .compose(getRxTransformers().applySingleSchedulers(io.reactivex.schedulers.Schedulers.io()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(pick -> bindPickCallbacks(arguments, pick)));
        } else {
            router.navigateWithArgs("root",arguments);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Matches the subscription made in the constructor, so the shared bus stops calling this
        // view model once it is cleared.
        eventBus.getSource().unsubscribe(observer);
    }
}
