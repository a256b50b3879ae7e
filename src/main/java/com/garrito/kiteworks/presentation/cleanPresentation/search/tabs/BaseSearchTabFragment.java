/*
 * Runs one tab of search results. Query text comes from the parent SearchQueryHost through the
 * view wrapper, waits on a main-thread Handler, then starts as a paged task on taskManager under
 * the tag the subclass builds. Loaded pages arrive in onWorkspaceLoaded, are stored in
 * workspaceResult and shown through publishResults. Menu clicks go to one of three view models,
 * whose pending actions reach the routers and presenter wired in registerBusListeners. Those
 * handlers report back through onPrimary, which removes or patches entries in the stored list and
 * shows it again. Results from other activities for several request codes become snackbars or a
 * fresh search.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.search.tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleObserver;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;

import app.session.prefs.UserSession;
import app.task.core.TaskTag;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.di.screens.search.SearchComponent;
import app.model.FileItem;
import app.model.FileMetaData;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.menu.sheet.BaseBottomSheetFragment;
import app.tabs.TabPage;
import workspace.row.info.SearchResultsList;
import files.content.routing.ContentRoutingCallback;
import app.search.SearchQueryHost;
import app.search.tab.SearchTabView;
import app.task.manager.TaskManager;
import app.search2.SearchLoader;
import app.search2.SearchParams;
import app.action.base.ActionResult;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenter;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsDispatcher;
import app.file.actions.MemberActionsDispatcherFactory;
import app.dialog.ConfirmationDialog;
import app.ui.fragment.base.ComponentFragment;
import app.ui.menu.file.FileBottomSheet;
import app.ui.menu.folder.FolderBottomSheet;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.bottomsheet.menu.folder.FolderMenu;
import app.ui.snackbar.SnackbarMessage;
import app.ui.common.DeviceUtils;
import app.ui.common.FragmentUtils;
import app.ui.common.KeyboardVisibilityHelper;

import java.util.List;

import javax.inject.Inject;

/**
 * Base for a search results tab. It debounces query changes and runs the paged search through
 * taskManager. It keeps the latest result list and patches it in place when file or folder
 * actions report back. Subclasses supply the task tag and the search params.
 */
public abstract class BaseSearchTabFragment extends ComponentFragment<BaseSearchTabFragmentViewWrapper, SearchComponent>
        implements LifecycleObserver, BaseRouter.PrimaryListener<WorkspaceItem>, BaseRouter.RouterHost,
        ConfirmationDialog.OnPositiveListener, TabPage, SearchTabView {

    /**
     * Set in onCreateReady to call runSearch. The same instance is always posted, so
     * removeCallbacks can drop a search that is still waiting before a new one is posted.
     */
    public Runnable searchRunnable;
    /**
     * Created in onCreateReady with the no-argument constructor, so it posts to the looper of the
     * thread running onCreate, which is the main thread.
     */
    public Handler searchHandler;
    /**
     * Holds the query last searched or scheduled. New text equal to it starts nothing, and it is
     * written to the state bundle so a recreated tab keeps it.
     */
    public String lastSearchQuery;

    /**
     * Looked up in onAttach; onFolderSelected navigates through it.
     */
    public ContentRoutingCallback eventNavigator;

    @Inject public FolderRouter folderRouter;
    @Inject public FileRouter fileRouter;
    @Inject public WorkspaceMapper workspaceMapper;
    @Inject public FolderMapper folderMapper;
    @Inject public FileMapper fileMapper;
    @Inject public UserSession userSession;

    @Inject public FolderContentListPresenter folderContentListPresenter;

    @Inject public TaskManager taskManager;

    @Inject public ActionDispatcherFactory actionDispatcherFactory;
    @Inject public MemberActionsDispatcherFactory memberActionsDispatcherFactory;
    @Inject public FileActionPresenterFactory fileActionPresenterFactory;

    @Inject public FolderMenu folderMenu;
    @Inject public FileMenu fileMenu;

    /**
     * Holds the latest search output and stays null until the first load arrives. The patch
     * methods return early while it is null; otherwise they edit its list in place.
     */
    public PaginationOutput<WorkspaceEntity> workspaceResult;

    /********************************************************************/
    public abstract TaskTag<PaginationTaskConfig,
            SearchParams, PaginationOutput<WorkspaceEntity>> createSearchLoader();

    /**
     * resetPage is true for a fresh search (runSearch, refreshSearchQuery) and false when
     * loadNextPage asks for the following page.
     */
    public abstract SearchParams createSearchParams(boolean resetPage, String query);
    /********************************************************************/

    /********************************************************************************************/
    /*      Overridden from PrimaryListener */
    /********************************************************************************************/
    @Override
    public void onPrimary(ActionResult<? extends WorkspaceItem> actionResult) {

        // Only case 7 reads this value, storing it as lockedBy; case 8 stores 0 instead.
        final int companyId = Integer.parseInt(userSession.getCompanyName());

        switch (actionResult.getActionId()) {

            case 1:
                WorkspaceItem item = actionResult.getModel();

                // There is nothing to remove before the first result has arrived.
                if (workspaceResult == null) return;
                WorkspaceEntity entity = workspaceMapper.toInput(item);

                List<WorkspaceEntity> history = workspaceResult.getOutput();
                // remove(Object) drops the first entry equal to the mapped entity, so this relies
                // on WorkspaceEntity's equals. The same stored output is then shown again.
                history.remove(entity);

                publishResults(workspaceResult);

                break;

            case 2:
            case 3:
                // Ids 2 and 3 both replace the file entries that match the returned model's id and
                // type.
                onFileEntryUpdate((FileItem) actionResult.getModel());
                break;

            case 7:
                FileItem file = (FileItem) actionResult.getModel();
                updateFileLock(file, companyId);
                break;

            case 8:
                FileItem fileItem = (FileItem) actionResult.getModel();
                updateFileLock(fileItem, 0);
                break;

            // Ids 5 and 6 show a snackbar with the folder name, then set the favorite flag on the
            // matching folder entries.
            case 5:
                FolderItem item1 = (FolderItem) actionResult.getModel();
                String addFavMsg = getString(R.string.notification_folder_added_to_favorite, item1.getName());
                showMessage2(new SnackbarMessage(addFavMsg, 3));

                updateFolderFavorite(item1, true);
                break;

            case 6:
                FolderItem item2 = (FolderItem) actionResult.getModel();
                String removeFavMsg = getString(R.string.notification_folder_removed_from_favorite, item2.getName());
                showMessage2(new SnackbarMessage(removeFavMsg, 3));

                updateFolderFavorite(item2, false);
                break;

            default:
                // Any other id swaps in the returned model wherever an equal entity is found.
                replaceEntity(actionResult.getModel());
                break;
        }
    }

    /** sync workspace cache / UI */
    public final void updateFolderFavorite(@NonNull FolderItem folder, boolean isFavorite) {
        if (workspaceResult == null) return;

        // The mapped copy carries the new flag; the item passed in is left unchanged.
        FolderEntity folderupdated = folderMapper.toInput(folder);
        folderupdated.setFavorite(isFavorite);

        List<WorkspaceEntity> workspace = workspaceResult.getOutput();
        // workspace is the stored list itself, so the entries change in place. The new
        // PaginationOutput wraps that same list with the same isDataLoaded flag.
        replaceMatchingEntries(folder, folderupdated, workspace);
        publishResults(new PaginationOutput<>(workspaceResult.isDataLoaded(), workspace));
    }

    /********************************************************************************************/

    @Override
    public void injectComponent(SearchComponent component) {
        // Injection must run first, because taskManager is an injected field.
        component.inject(this);
        // add listeners
        addPresenterListener(taskManager);
    }

    @Override
    public SearchComponent createComponent() {
        // Builds the search subcomponent, passing this fragment's error handler and result handler
        // as its modules.
        return getComponent().searchComponentBuilder()
                .setNetworkModule(createErrorHandler())
                .setStorageModule(createResultHandler())
                .build();
    }

///////////////////////////////////////////////////////////////////////////
// Lifecycle Functions
///////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreateReady(@Nullable Bundle savedInstanceState) {
        super.onCreateReady(savedInstanceState);

        if (savedInstanceState != null) {
            // With the query restored, refreshSearchQuery treats the host's unchanged text as
            // already searched and does not start it again.
            lastSearchQuery = savedInstanceState.getString(BUNDLE_LAST_SEARCH_QUERY);
        }

        searchRunnable = () -> runSearch();
        searchHandler = new Handler();

        // Creates the three fragment-scoped view models here, before registerBusListeners and the
        // menu handlers look them up with getViewModel.
        getViewModelFromFragment(actionDispatcherFactory, ActionDispatcher.class);
        getViewModelFromFragment(memberActionsDispatcherFactory, MemberActionsDispatcher.class);
        getViewModelFromFragment(fileActionPresenterFactory, FileActionPresenter.class);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // Run as the tab is shown, so the shown tab is the one that receives typing.
        visibilityHelper.addVisibleCallback(this::refreshSearchQuery);
    }

    @Override
    public void onActivityCreatedReady(Bundle savedInstanceState) {
        super.onActivityCreatedReady(savedInstanceState);
        // registerBusListeners is queued on pendingQueue rather than called directly.
        pendingQueue.enqueue(this::registerBusListeners);
    }

    @Override
    public void onDestroyReady() {
        // A search still waiting for a pause in typing goes with the tab, whose loader is released here.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroyReady();
    }

    @Override
    public void onComponentInjected() {
        super.onComponentInjected();
        // Registers the result, loading-state and error callbacks with taskManager for
        // SearchLoader tasks.
        taskManager.addListener(SearchLoader.class, this::onWorkspaceLoaded, this::onLoadingState, this::onLoadError);
    }

    @Override
    public BaseSearchTabFragmentViewWrapper createPresenter() {
        // The tablet flag is handed to the adapter. ContentPickerSearchTabFragment overrides this
        // method to turn on selection.
        SearchResultsList adapter = new SearchResultsList(getContext(), DeviceUtils.isTablet(requireContext()));
        return new BaseSearchTabFragmentViewWrapper(this, adapter);
    }

    @Override
    public void onSaveStateReady(Bundle bundle) {
        super.onSaveStateReady(bundle);

        // save query text
        bundle.putString(BUNDLE_LAST_SEARCH_QUERY, lastSearchQuery);
    }

///////////////////////////////////////////////////////////////////////////
// Supporting Functions
///////////////////////////////////////////////////////////////////////////

    private static final String BUNDLE_LAST_SEARCH_QUERY = "last_search_query";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Finds the host that onFolderSelected later navigates through.
        eventNavigator = FragmentUtils.findHost(this, ContentRoutingCallback.class);
    }

    public SearchQueryHost getSearchQueryProvider() {
        // Throws a RuntimeException when no host implements SearchQueryHost, so the tab cannot run
        // outside such a parent.
        SearchQueryHost host = FragmentUtils.findHost(this, SearchQueryHost.class);
        if (host == null) {
            throw new RuntimeException("Parent must implement SearchQueryProvider interface");
        }
        return host;
    }

    /** trigger new search; if nothing to search; clear items */
    private void refreshSearchQuery() {

        //attach
        SearchQueryHost provider = getSearchQueryProvider();
        // Hands this tab's wrapper to the host; its onQueryTextChange forwards to
        // onSearchQueryChanged or onSearchCleared.
        provider.setQueryListener(getPresenter());

        // check for new query
        String newQuery = provider.getQueryText();
        // A search starts at once, with no delay and no cancel, only when the host text is
        // non-empty and differs from lastSearchQuery. For example, showing a tab that last
        // searched "cat" while the box holds "dog" searches "dog" immediately.
        if (!TextUtils.isEmpty(newQuery) && !newQuery.equals(lastSearchQuery)) {
            lastSearchQuery = newQuery;
            TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> tag = createSearchLoader();
            taskManager.startTask(tag, createSearchParams(true, lastSearchQuery));
            // Clears the previous query's rows while the new results load.
            getPresenter().resetAdapter();
        }

        // if search params empty; clear items
        String text = newQuery;
        // Empty text clears the rows but leaves lastSearchQuery as it was.
        if (TextUtils.isEmpty(text)) {
            getPresenter().resetAdapter();
        }
    }

    private void registerBusListeners() {

        // Each of the three handlers gets this fragment as its primary listener and host, and
        // receives pending actions from one view model: FileActionPresenter feeds
        // folderContentListPresenter, MemberActionsDispatcher feeds folderRouter, and
        // ActionDispatcher feeds fileRouter. Their outcomes return through onPrimary.
        folderContentListPresenter.setPrimaryListener(this);
        folderContentListPresenter.setHost(this);
        observeLiveData(getViewModel(FileActionPresenter.class)
                .getPendingAction(), folderContentListPresenter::dispatch);

        folderRouter.setPrimaryListener(this);
        folderRouter.setHost(this);
        observeLiveData(getViewModel(MemberActionsDispatcher.class)
                .getPendingAction(), folderRouter::dispatch);

        fileRouter.setPrimaryListener(this);
        fileRouter.setHost(this);
        observeLiveData(getViewModel(ActionDispatcher.class)
                .getPendingAction(), fileRouter::dispatch);
    }

    private void runSearch() {
        TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> tag = createSearchLoader();
        // Cancelling first stops a load still running under this tab's tag before the new query
        // starts.
        taskManager.cancelTask(tag);
        taskManager.startTask(tag, createSearchParams(true, lastSearchQuery));
    }

    // search result from loader
    private void onWorkspaceLoaded(TaskTag tag, PaginationOutput<WorkspaceEntity> result) {
        // Each loaded page replaces the stored output and is shown.
        setWorkspaceResult(result);
    }

    private void onLoadingState(TaskTag tag, PaginationTaskConfig config) {
        // The indicator is shown only for a first-page load. Loading a later page leaves it as it
        // is, and any state that is not loading hides it.
        if (config.isLoading() && config.isInitialLoad()) {
            getPresenter().showRefreshing();

        } else if (!config.isLoading()) {
            getPresenter().hideRefreshing();
        }
    }

    private void onLoadError(TaskTag tag, Throwable throwable, PaginationTaskConfig config) {
        // A failed load also closes the keyboard and stops the indicator before the error is
        // shown.
        KeyboardVisibilityHelper.hideKeyboard(getActivity());
        getPresenter().hideRefreshing();
        onError3(throwable);
    }

    @Override
    public void onPositive(int requestCode, @Nullable Bundle args) {
        // Only codes 1, 7 and 8 are confirmed on FileActionPresenter; the keyboard is hidden for
        // every code.
        if (requestCode == 1 ||
                 requestCode == 7 ||
                  requestCode == 8) {
            getViewModel(FileActionPresenter.class).confirmAction(requestCode);
        }
        KeyboardVisibilityHelper.hideKeyboard(getActivity());
    }

    /** routes a menu action to the presenter that handles it */
    @Override
    public void onMenuItemClick(int actionId,
                                @Nullable Bundle extras,
                                @NonNull WorkspaceItem... items) {
        // Ids 1-8 and 10 pass all items to FileActionPresenter. 128-130 and 137 pass only the
        // first item, cast to FileItem, to ActionDispatcher. 256-268 pass it, cast to FolderItem,
        // to MemberActionsDispatcher. Other ids are ignored.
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
                getViewModel(FileActionPresenter.class).performAction(actionId, extras, items);
                break;

            case 128:
            case 129:
            case 130:
            case 137:
                // Needs at least one item, and the first must be a FileItem, or the index or the
                // cast throws. Any further items are not passed on.
                getViewModel(ActionDispatcher.class).performAction(actionId, extras, new FileItem[]{(FileItem) items[0]});
                break;

            //folder
            case 256:
            case 257:
            case 258:
            case 260:
            case 268:
                getViewModel(MemberActionsDispatcher.class).performAction(actionId, extras, new FolderItem[]{(FolderItem) items[0]});
                break;
        }
    }

    /** different click action based on item type */
    @Override
    public void onItemsSelected(int actionId, WorkspaceItem... items) {
        // Only the first item decides which sheet opens; entity types other than FILE and FOLDER
        // open nothing.
        WorkspaceItem item = items[0];
        DialogFragment dialog;

        switch (item.getEntityType()) {
            case FILE:
                FileItem fileItem = (FileItem) item;
                dialog = FileBottomSheet.newInstance(fileMenu, fileItem, false);
                break;
            case FOLDER:
                FolderItem folderItem = (FolderItem) item;
                dialog = FolderBottomSheet.newInstance(folderMenu, folderItem, false);
                break;
            default: return;
        }

        dialog.show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
    }

    @Override
    public void onSearchCleared() {

        TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> tag = createSearchLoader();
        // Drops both a search still waiting to start and one already running; lastSearchQuery is
        // kept.
        searchHandler.removeCallbacks(searchRunnable);
        taskManager.cancelTask(tag);
        getPresenter().hideRefreshing();
    }

    @Override
    public void loadNextPage() {

        TaskTag<PaginationTaskConfig, SearchParams, PaginationOutput<WorkspaceEntity>> tag = createSearchLoader();
        // Asks for the next page of the same query and, unlike runSearch, does not cancel first.
        taskManager.startTask(tag, createSearchParams(false, lastSearchQuery));
    }

    /** open the selected folder */
    @Override
    public void onFolderSelected(FolderItem folder) {
        Bundle bundle = new Bundle();
        // Passes the folder under the key "folder" and navigates to the "folder" destination.
        bundle.putParcelable("folder", folder);
        eventNavigator.navigateWithArgs("folder", bundle);
    }

    /************************************** QUERY LISTENERS *********************************************************/

    @Override
    public void onSearchQueryChanged(String text) {
        // Repeated text is ignored. Otherwise each change restarts a 500 ms wait, so typing "c",
        // "ca", "cat" with short pauses runs one search for "cat", 500 ms after the last key.
        if (text.equals(lastSearchQuery)) return;
        lastSearchQuery = text;
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes not listed are ignored here, after the superclass has handled them.
        switch (requestCode) {
            case 1235:
                onOpenInResult(resultCode, data);
                break;

            case 3000:
                onInviteResult(resultCode, data);
                break;

            case 334:
                onMailResult(resultCode, data);
                break;

            case 13257:
                onFolderNotificationResult(resultCode);
                break;

            case 4444:
                onRefreshResult(resultCode);
                break;
        }
    }

    public final void onRefreshResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // Posts the search with no delay, replacing any search still waiting.
            triggerSearch();
        }
    }

    public final void onFolderNotificationResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            String msg = getString(R.string.notification_folder_notifications_were_successfully_changed);
            showMessage2(new SnackbarMessage(msg, 3));
        }
    }

    public final void onOpenInResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // On success with data, reads the file metadata and opens OpenInActivity with it.
                FileMetaData metaData = data.getParcelableExtra("result_data");
                Intent dialogIntent = OpenInActivity.newIntent(requireContext(), metaData, true);
                startActivityForResult(dialogIntent, 1234);
            }
        } else {
            if (data == null) return;
            // On failure, shows the exception's message when the result carries one.
            Throwable exception = (Throwable) data.getSerializableExtra("result_exception");
            if (exception != null)
                showMessage2(new SnackbarMessage(exception.getMessage(), 2));
        }
    }

    @Override
    public void onFolderChanged(FileItem fileItem) {
        // Sends action 131 for the changed file to ActionDispatcher without extras.
        getViewModel(ActionDispatcher.class).performActionWithoutExtras(131, new FileItem[]{fileItem});
    }

    public final void onInviteResult(int resultCode, Intent data) {
        // Shows the folder name from the extras in the success message.
        if (resultCode == Activity.RESULT_OK && data.getExtras() != null) {
            String folderName = data.getExtras().getString("extra_folder_name");
            String inviteSuccess = getString(R.string.inviteMembers_successfullyDone, folderName);
            showMessage2(new SnackbarMessage(inviteSuccess, 3));
        }
    }

    public final void onMailResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // A result_bundle value of 12 or 11 picks one of the two messages. Any other value,
            // including the -1 used when the extra is absent, shows nothing.
            if (data.getIntExtra("result_bundle", -1) == 12) {
                showMessage2(new SnackbarMessage(getString(R.string.sendMail_success_saveDraft), 4));

            } else if (data.getIntExtra("result_bundle", -1) == 11) {
                showMessage2(new SnackbarMessage(getString(R.string.sendMail_success), 4));
            }
        }
    }

    public final void triggerSearch() {
        searchHandler.removeCallbacks(searchRunnable);
        // Uses post rather than postDelayed, so the search runs on the next pass of the main
        // looper.
        searchHandler.post(searchRunnable);
    }

    public final void setWorkspaceResult(@NonNull PaginationOutput<WorkspaceEntity> workspaceOutput) {
        // Stores the output so later action results can patch it, then shows it.
        workspaceResult = workspaceOutput;
        publishResults(workspaceOutput);
    }

    /** replaces the matching entity and republishes the results */
    public final void replaceEntity(@NonNull WorkspaceItem workspaceItem) {
        if (workspaceResult == null) return;
        WorkspaceEntity entity = workspaceMapper.toInput(workspaceItem);

        List<WorkspaceEntity> allEntities = workspaceResult.getOutput();
        // indexOf uses WorkspaceEntity's equals. When nothing matches, the list stays unchanged
        // but is still shown again.
        int index = allEntities.indexOf(entity);
        if (index >= 0) {
            allEntities.set(index, entity);
        }

        publishResults(workspaceResult);
    }

    // updated file item field, that this application cares about, sync with this fragment
    public final void onFileEntryUpdate(@NonNull FileItem fileItem) {
        if (workspaceResult == null) return;

        // The mapped entity replaces each entry with the same id and entity type as the updated
        // file.
        FileEntity fileentity = fileMapper.toInput(fileItem);
        List<WorkspaceEntity> allentries = workspaceResult.getOutput();

        replaceMatchingEntries(fileItem, fileentity, allentries);
        publishResults(new PaginationOutput<>(workspaceResult.isDataLoaded(), allentries));
    }

    /** lock has corresponding unique id; unlock uses 0 companyId */
    public final void updateFileLock(FileItem dataItem, int id) {
        if (workspaceResult == null) return;

        FileEntity update = fileMapper.toInput(dataItem);
        // The mapped copy gets the new lock owner; replaceMatchingEntries then applies it.
        update.setLockedBy(id);

        List<WorkspaceEntity> entityList = workspaceResult.getOutput();
        replaceMatchingEntries(dataItem, update, entityList);
        publishResults(new PaginationOutput<>(workspaceResult.isDataLoaded(), entityList));
    }

    public final void replaceMatchingEntries(@NonNull WorkspaceItem workspaceItem, WorkspaceEntity update, List<WorkspaceEntity> entityList) {
        // Reads workspaceResult's list and writes into entityList at the same index, so entityList
        // must be at least as long; every caller passes that same list. Every entry matching both
        // id and entity type is replaced, not just the first. workspaceResult must be non-null,
        // which each caller checks first.
        for (int i = 0 ; i < workspaceResult.getOutput().size(); i++) {
            boolean id = workspaceResult.getOutput().get(i)
                    .getId().equals(workspaceItem.getId());
            boolean entity = id && workspaceResult.getOutput().get(i)
                    .getEntityType().equals(workspaceItem.getEntityType());

            if (id && entity) {
                entityList.set(i, update);
            }
        }
    }

    public final void publishResults(@NonNull PaginationOutput<WorkspaceEntity> result) {
        List<WorkspaceEntity> entities = result.getOutput();
        // Maps the stored entities to items before handing them to the view.
        List<WorkspaceItem> items = workspaceMapper.toOutputList(entities);
        // isDataLoaded is passed to the adapter as loadedAll.
        getPresenter().showResults(items, result.isDataLoaded());
    }
}
