/*
 * Base for file-list fragments that routes item actions, sheets, dialogs, task results and sort
 * order between the list presenter and three action view models. A menu or selection callback
 * picks FileActionPresenter, MemberActionsDispatcher or ActionDispatcher by action id. Each view
 * model's pending actions are observed and dispatched to a router, which reports back through
 * onPrimary or onSecondary, where the list is refreshed from cache, a message is shown or
 * navigation starts. The view models are requested in onCreateReady, read in
 * onActivityCreatedReady and bound through pendingQueue, so the dependency fields must be set
 * before these run. Sort order lives in sortOrder, the saved-state bundle and AppPreferences, and
 * each change made through setSortOrder reloads the list.
 */
package app.files.content.fragment;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;

import app.events.FileSortOrder;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.model.FileItem;
import app.model.FileLoadingState;
import app.model.FolderItem;
import app.model.MainNavigationModel;
import app.model.WorkspaceItem;
import app.download.state.LoadingStatus;
import app.task.core.TaskTag;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.ResultCallback;
import file.task.callback.TaskState;
import file.task.callback.TaskStatesCallback;
import file.task.callback.TaskStatesUpdater;
import file.task.monitor.FileTaskMonitor;
import app.file.task.fetch.MetaDataFetchTask;
import app.file.task.load.MetaDataLoadTask;
import app.file.LoadMode;
import app.upload.DialogCallback;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.bottomsheet.menu.folder.FolderMenu;
import app.ui.menu.file.FileBottomSheet;
import app.ui.menu.folder.FolderBottomSheet;
import app.ui.menu.folder.FolderOrderByBottomSheet;
import sheet.action.ActionSheetFragment;
import sheet.action.ActionMenuItems;
import app.menu.sheet.BaseBottomSheetFragment;
import app.dialog.ConfirmationDialog;
import app.ui.snackbar.SnackbarMessage;
import app.share.toggle.AppBarViewModel;
import app.file.actions.FileActionPresenter;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.MemberActionsDispatcherFactory;
import app.file.actions.MemberActionsDispatcher;
import app.action.base.ActionResult;
import app.folder.action.viewmodel.TabViewModel;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.session.prefs.AppPreferences;

import java.util.List;

public abstract class ContentFragment<Wrapper extends ContentWrapper> extends BaseContentFragment<Wrapper>
        implements TaskStatesCallback, FileListView, DialogCallback, ConfirmationDialog.OnPositiveListener, BaseRouter.RouterHost, BaseRouter.SecondaryListener<WorkspaceItem>, BaseRouter.PrimaryListener<WorkspaceItem> {
    /**
     * Gets this fragment as its callback in onCreateReady and is reset in onDestroyReady; its
     * flags are registered in onComponentInjected.
     */
    public TaskStatesUpdater taskStatesUpdater;
    public FileRouter fileRouter;
    /**
     * Typed as the list presenter but used as a router: bindPresenters feeds it
     * FileActionPresenter's pending actions and makes it the only router with a secondary
     * listener.
     */
    public FolderContentListPresenter itemRouter;
    public FolderRouter folderRouter;
    public FileMenu fileMenu;
    public FolderMenu folderMenu;
    public ActionMenuItems actionMenuItems;

    public FileActionPresenterFactory fileActionPresenterFactory;
    public MemberActionsDispatcherFactory memberActionsDispatcherFactory;
    public ActionDispatcherFactory actionDispatcherFactory;
    public ActionViewModelFactory tabViewModelFactory;
    public TabViewModel tabViewModel;
    /**
     * Task monitor used both as presenter listener and as the source of metadata fetch and load
     * results.
     */
    public FileTaskMonitor eventBus;
    public AppPreferences settings;
    /**
     * Current order: set from saved state or preferences on create, replaced from preferences on
     * every resume, and changed here through setSortOrder.
     */
    public FileSortOrder sortOrder;
    public boolean pending;

    /**
     * Each router gets this fragment as host and listener, and its onEvent is fed by one view
     * model's event stream. Only itemRouter gets a secondary listener here, so onSecondary is
     * reached only through it.
     */
    private void bindPresenters(FileActionPresenter fileActionPresenter, MemberActionsDispatcher memberViewModel, ActionDispatcher dispatcher) {
        itemRouter.setHost(this);
        itemRouter.setPrimaryListener(this);
        itemRouter.setSecondaryListener(this);
        // The pairings are FileActionPresenter with itemRouter, MemberActionsDispatcher with
        // folderRouter and ActionDispatcher with fileRouter; changing a pairing changes which
        // router reports that view model's results.
        observeLiveData(fileActionPresenter.getPendingAction(), itemRouter::dispatch);

        folderRouter.setHost(this);
        folderRouter.setPrimaryListener(this);
        observeLiveData(memberViewModel.getPendingAction(), folderRouter::dispatch);

        fileRouter.setHost(this);
        fileRouter.setPrimaryListener(this);
        observeLiveData(dispatcher.getPendingAction(), fileRouter::dispatch);
    }

    @Override
    public void onCreateReady(@Nullable Bundle savedState) {
        super.onCreateReady(savedState);
        // The three fragment-scoped view models are requested with their factories and the
        // returned instances are not kept; later code fetches them by class through getViewModel,
        // so these calls must come before onActivityCreatedReady and any action callback.
        getViewModelFromFragment(fileActionPresenterFactory, FileActionPresenter.class);
        getViewModelFromFragment(memberActionsDispatcherFactory, MemberActionsDispatcher.class);
        getViewModelFromFragment(actionDispatcherFactory, ActionDispatcher.class);
        // Taken from the activity rather than the fragment, and kept in a field for onPrimary
        // action 9.
        tabViewModel = getViewModelFromActivity(tabViewModelFactory, TabViewModel.class);
        // Must be in place before task states arrive; onStatesUpdated then forwards them to the
        // presenter.
        taskStatesUpdater.setCallback(this);
        // With a bundle, the order comes from the key that onSaveStateReady writes, otherwise from
        // preferences; a bundle without that key yields null until onResumeReady replaces it.
        sortOrder = savedState != null ? (FileSortOrder) savedState.getSerializable("saved_state_order") : settings.getFileSortOrder();
    }

    @Override
    public void onActivityCreatedReady(Bundle savedState) {
        super.onActivityCreatedReady(savedState);
        FileActionPresenter fileActionPresenter = getViewModel(FileActionPresenter.class);
        MemberActionsDispatcher memberViewModel = getViewModel(MemberActionsDispatcher.class);
        ActionDispatcher dispatcher = getViewModel(ActionDispatcher.class);
        // The view models are read now and captured by the lambda, while the router binding itself
        // is deferred through pendingQueue.
        pendingQueue.enqueue(() -> bindPresenters(fileActionPresenter, memberViewModel, dispatcher));
    }

    @Override
    public void onComponentInjected() {
        super.onComponentInjected();
        // The task monitor is registered as presenter listener before its task listeners are
        // added.
        addPresenterListener(eventBus);
        taskStatesUpdater.registerForFlags(15);

        ResultCallback<FileItem> resultCallback = this::onFileLoaded;
        ErrorCallback errorCallback = this::onLoadError;
        // Both metadata task types share one pair of callbacks: a loaded FileItem goes to
        // onFileClicked through onFileLoaded, a failure goes to onError3 through onLoadError, and
        // the null fills the slot between them.
        eventBus.addListener(MetaDataFetchTask.class, resultCallback, null, errorCallback);
        eventBus.addListener(MetaDataLoadTask.class, resultCallback, null, errorCallback);
    }

    @Override
    public void onResumeReady() {
        super.onResumeReady();
        // On every resume the stored preference, which setFileSortOrder writes, replaces the current
        // order, including one restored from saved state.
        sortOrder = settings.getFileSortOrder();
    }

    @Override
    public void onSaveStateReady(Bundle savedState) {
        super.onSaveStateReady(savedState);
        // Stored under the same key that onCreateReady reads back.
        savedState.putSerializable("saved_state_order", sortOrder);
    }

    @Override
    public void onDestroyReady() {
        super.onDestroyReady();
        // Undoes the callback registration made in onCreateReady.
        taskStatesUpdater.reset();
    }

    @Override
    public void onStatesUpdated(List<TaskState> states) {
        getPresenter().onStatesUpdated(states);
    }

    /**
     * Empty by default, yet it is where files delivered by the metadata tasks end up, so
     * subclasses override it to open them.
     */
    public void onFileClicked(@NonNull FileItem fileItem) {

    }

    /**
     * Called by onPrimary for action 267 with the result's model cast to FolderItem.
     */
    public abstract void navigateToFolder(FolderItem folderItem);

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
        builder.build().showDialog(getChildFragmentManager());
    }

    @Override
    public void showSortDialog() {
        // The class name serves as the fragment tag, which updateSortDialog uses to find this
        // sheet again.
        FolderOrderByBottomSheet.newInstance(sortOrder)
                .show(getChildFragmentManager(), FolderOrderByBottomSheet.class.getName());
    }

    private void onFileLoaded(TaskTag tag, FileItem fileItem) {
        onFileClicked(fileItem);
    }

    private void onLoadError(TaskTag tag, Throwable throwable, Object extra) {
        onError3(throwable);
    }

    /**
     * Shows the text as a snackbar, then disables the app bar and reloads from cache; onPrimary
     * uses it for the favourite add and remove messages.
     */
    public final void showMessage(String message) {
        showMessage2(new SnackbarMessage(message, 3));
        getViewModel(AppBarViewModel.class).disable();
        refreshContent(LoadMode.CACHE);
    }

    /**
     * Every path calls super.onError3 exactly once. An ApiExceptionEntity with code
     * ERR_SYSTEM_NO_STORAGE_AVAILABLE skips the cache refresh, any other ApiExceptionEntity
     * refreshes from cache first, and other throwables go straight to super.
     */
    @Override
    public void onError3(Throwable throwable) {
        if (throwable instanceof ApiExceptionEntity) {
            ApiExceptionEntity error = ((ApiExceptionEntity) throwable);
            if (error.hasCode("ERR_SYSTEM_NO_STORAGE_AVAILABLE")) {
                super.onError3(error);
                return;
            } else {
                refreshContent(LoadMode.CACHE);
            }
        }
        super.onError3(throwable);
    }

    @Override
    public void onFolderChanged(FileItem item) {
        // Runs action 131 on a one-item array through ActionDispatcher, whose results come back
        // through fileRouter.
        getViewModel(ActionDispatcher.class).performActionWithoutExtras(131, new FileItem[]{item});
    }

    @Override
    public void onPrimary(ActionResult<? extends WorkspaceItem> actionPerformed) {
        // Ids not listed are ignored. 1, 3, 8, 132 and 257 disable the app bar and reload from
        // cache, and 2 and 7 also hide progress. 5 and 6 need a FolderItem model and show a
        // message, and only 5 hides progress.
        switch (actionPerformed.getActionId()) {
            case 1:
            case 3:
            case 8:
            case 132:
            case 257:
                getViewModel(AppBarViewModel.class).disable();
                refreshContent(LoadMode.CACHE);
                break;
            case 2:
            case 7:
                getViewModel(AppBarViewModel.class).disable();
                refreshContent(LoadMode.CACHE);
                hideProgress();
                break;
            case 5:
                showMessage(getString(R.string.notification_folder_added_to_favorite, ((FolderItem) actionPerformed.getModel()).getName()));
                hideProgress();
                break;
            case 6:
                showMessage(getString(R.string.notification_folder_removed_from_favorite, ((FolderItem) actionPerformed.getModel()).getName()));
                break;
            case 9:
                // Action 9 does not navigate here: it hands a navigation model for the result's
                // folder, with mode 3, to the activity tab view model.
                MainNavigationModel navigationModel = MainNavigationModel.ModelFactory
                        .create(builder -> {
                            builder.setFolderEntryModel((FolderItem) actionPerformed.getModel());
                            builder.setMainNavigationMode(3);
                            return null;
                        });
                tabViewModel.setTabState(navigationModel);
                break;
            case 267:
                navigateToFolder((FolderItem) actionPerformed.getModel());
                break;
        }
    }

    @Override
    public void onSecondary(ActionResult<? extends WorkspaceItem> actionPerformed) {
        // Only action 4 has an effect here, and it disables the app bar.
        if (actionPerformed.getActionId() == 4) {
            getViewModel(AppBarViewModel.class).disable();
        }
    }

    @Override
    public void onItemsReceived(int actionId, WorkspaceItem... items) {
        // With no items, a none-selected snackbar is shown and the presenter is not called.
        if (items.length == 0) {
            showMessage2(new SnackbarMessage(getString(R.string.none_selected), 0));
            return;
        }
        getViewModel(FileActionPresenter.class).performActionWithoutExtras(actionId, items);
    }

    @Override
    public void onItemsSelected(int actionId, WorkspaceItem... items) {
        DialogFragment fragment;
        // Action 32 opens the action sheet for all items. Action 3223 reads only items[0], so it
        // needs a non-empty array: a file without an active transfer gets the file sheet, a folder
        // gets the folder sheet, and an active file or any other type shows nothing. Other ids
        // return without a sheet.
        switch (actionId) {
            case 32:
                fragment = sheet.action.ActionSheetFragment.withItems(actionMenuItems, items);
                break;
            case 3223:
                WorkspaceItem workspaceItem = items[0];
                if (workspaceItem.getEntityType() == WorkspaceEntity.EntityType.FILE && !isTransferActive((FileItem) workspaceItem)) {
                    fragment = FileBottomSheet.newInstance(fileMenu, (FileItem) workspaceItem, false);
                    break;
                }
                if (workspaceItem.getEntityType() != WorkspaceEntity.EntityType.FOLDER) {
                    return;
                }
                fragment = FolderBottomSheet.newInstance(folderMenu, (FolderItem) workspaceItem, false);
                break;
            default:
                return;
        }
        // Every sheet opened here is shown under the same shared tag.
        fragment.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    @Override
    public void onPositive(int actionId, Bundle result) {
        // Only these ids forward a confirmation, and other ids are dropped. Confirming runs the
        // action left pending for confirmation.
        switch (actionId) {
            case 1:
            case 2:
            case 4:
            case 8:
                getViewModel(FileActionPresenter.class).confirmAction(actionId);
                break;
        }
    }

    @Override
    public void onMenuItemClick(int actionId, Bundle result, @NonNull WorkspaceItem... items) {
        // File-presenter ids pass every item. Ids for MemberActionsDispatcher and ActionDispatcher use
        // only items[0], cast to FolderItem or FileItem, so those need a non-empty array of that
        // type.
        switch (actionId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                getViewModel(FileActionPresenter.class).performAction(actionId, result, items);
                break;
            case 262:
                showSortDialog();
                break;
            case 263:
                getPresenter().setSelectionMode(true);
                break;
            case 256:
            case 257:
            case 258:
            case 260:
            case 261:
            case 264:
            case 265:
            case 266:
            case 268:
                getViewModel(MemberActionsDispatcher.class).performAction(actionId, result, (FolderItem) items[0]);
                break;
            case 128:
            case 129:
            case 130:
            case 132:
            case 137:
                getViewModel(ActionDispatcher.class).performAction(actionId, result, (FileItem) items[0]);
                break;
            // Each sort id first refreshes the items of an open sort sheet, which does nothing
            // when none is shown, then applies and persists the order. For example, 33554434 marks
            // NAME_DESC in the sheet and reloads the list in that order.
            case 33554433:
                this.updateSortDialog(FileSortOrder.NAME_ASC);
                this.applySortOrder(FileSortOrder.NAME_ASC);
                break;
            case 33554434:
                this.updateSortDialog(FileSortOrder.NAME_DESC);
                this.applySortOrder(FileSortOrder.NAME_DESC);
                break;
            case 33554435:
                this.updateSortDialog(FileSortOrder.SIZE_ASC);
                this.applySortOrder(FileSortOrder.SIZE_ASC);
                break;
            case 33554436:
                this.updateSortDialog(FileSortOrder.SIZE_DESC);
                this.applySortOrder(FileSortOrder.SIZE_DESC);
                break;
            case 33554437:
                this.updateSortDialog(FileSortOrder.MODIFIED_DESC);
                this.applySortOrder(FileSortOrder.MODIFIED_DESC);
                break;
            case 33554438:
                this.updateSortDialog(FileSortOrder.MODIFIED_ASC);
                this.applySortOrder(FileSortOrder.MODIFIED_ASC);
                break;
        }
    }

    /**
     * Subclasses must call super so the app bar is still disabled when a folder is selected.
     */
    @Override
    @CallSuper
    public void onFolderSelected(FolderItem item) {
        getViewModel(AppBarViewModel.class).disable();
    }

    @Override
    public FileSortOrder getSortOrder() {
        return sortOrder;
    }

    /**
     * Reached from header column clicks through ContentWrapper; unlike the menu path, it leaves
     * the sort sheet untouched, and unknown values are ignored.
     */
    @Override
    public void onSortSelected(int selected) {
        switch (selected) {
            case 33554433:
                this.applySortOrder(FileSortOrder.NAME_ASC);
                break;
            case 33554434:
                this.applySortOrder(FileSortOrder.NAME_DESC);
                break;
            case 33554435:
                this.applySortOrder(FileSortOrder.SIZE_ASC);
                break;
            case 33554436:
                this.applySortOrder(FileSortOrder.SIZE_DESC);
                break;
            case 33554437:
                this.applySortOrder(FileSortOrder.MODIFIED_DESC);
                break;
            case 33554438:
                this.applySortOrder(FileSortOrder.MODIFIED_ASC);
                break;
        }
    }

    /**
     * Control file sorting.
     */

    public final void applySortOrder(FileSortOrder order) {
        getPresenter().setHeaderSortOrder(order);
        setSortOrder(order);
    }

    public void setSortOrder(FileSortOrder order) {
        // markForReload comes before the refresh, so the reloaded items are shown on a cleared
        // list rather than added to the old rows.
        getPresenter().markForReload();
        sortOrder = order;
        // Persisting keeps the order across resumes, since onResumeReady reads it back from
        // preferences.
        settings.setFileSortOrder(order);
        refreshContent(LoadMode.REFRESH);
    }

    public void updateSortDialog(@NonNull FileSortOrder order) {
        // Finds the sheet by the tag that showSortDialog used; the result is null when the sheet
        // is not open, and then nothing happens.
        BaseBottomSheetFragment baseSheetFragment = (BaseBottomSheetFragment) getChildFragmentManager()
                .findFragmentByTag(FolderOrderByBottomSheet.class.getName());

        if (baseSheetFragment != null) {
            baseSheetFragment.updateItems(FolderOrderByBottomSheet.buildSortMenuItems(order));
        }
    }

    // A file whose transfer has not failed, been cancelled or finished counts as active
    public boolean isTransferActive(FileItem fileItem) {
        // A file with no loading state counts as inactive, so onItemsSelected can open its file
        // sheet.
        FileLoadingState loadingState = fileItem.getLoadingState();
        return loadingState != null
                && loadingState.getLoadingStatus() != LoadingStatus.FAIL
                && loadingState.getLoadingStatus() != LoadingStatus.CANCELLED
                && loadingState.getLoadingStatus() != LoadingStatus.FINISHED;
    }
}
