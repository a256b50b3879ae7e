/*
 * Shows one folder's contents, taking the folder and the action flag from its arguments. Contents
 * are loaded by FolderContentLoader under a tag equal to the folder id. The folder's or source's
 * own metadata is loaded by FolderRequestTask or SourceTask under random tags. All three report
 * through listeners added in onComponentInjected, which update folderModel and the presenter.
 * Reloads come from activity-scoped ContentViewModel values, EventViewModel events, results of
 * launched activities and folder events. Two flags change how errors are handled: hasLoadError
 * blocks cache reloads after a failed load until content is shown again, and
 * ignoreEcmAuthException, which survives recreation through saved state, stops EC auth screens
 * from being relaunched after one was declined.
 */
package app.folder.content.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.SourceEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.EcCredentialsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.auth.activities.web_auth.EcWebAuthActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.camera.takemedia.TakeMediaActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.createfolder.CreateFolderActivity;
import com.garrito.kiteworks.presentation.uicore.activities.folder.actions.add.AddMediaActionActivity;

import app.analytics2.AnalyticsTracker;
import app.di.injector.folder.PickerComponent;
import app.events.FileSortOrder;
import app.file.FolderContentLoader;
import app.file.LoadMode;
import files.content.folder2.ExpiringContentFragment;
import app.folder.action.viewmodel.ContentViewModel;
import app.folder.menu.FolderMenuFragment;
import app.folder.menu.FolderMenuItemsBuilder;
import app.folder.task.FolderRequestTask;
import app.folder.task.source.SourceTask;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.main.inject.UploadResultListener;
import app.menu.sheet.BaseBottomSheetFragment;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.FolderItem.FolderContents;
import app.model.QueueItem;
import app.model.WorkspaceItem;
import app.retention.RetentionConfig;
import app.session.prefs.UserSession;
import app.events.file.StatusEvent;
import app.task.core.TaskTag;
import app.task.manager.base.ErrorCallback;
import app.task.manager.base.ResultCallback;
import app.task.manager.base.StatusCallback;
import app.task.oneshot.OneShotTask.OneShotTaskConfig;
import app.task.pagination.PaginationOutput;
import app.task.pagination.PaginationTaskConfig;
import app.action.base.ActionResult;
import app.ui.bottomsheet.menu.folder.SortableFolderMenu;
import app.ui.menu.folder.FolderBottomSheet;
import app.ui.snackbar.SnackbarMessage;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FolderContentPresenter extends
    ExpiringContentFragment<FolderContentWrapper> implements FolderContentView {

  @Inject
  public WorkspaceMapper modelMapper;
  @Inject
  public FolderMapper folderFilter;
  @Inject
  public AnalyticsTracker analyticsTracker;

  /**
   * Read from the arguments in onCreateReady. It is replaced by each folder or source entity that
   * loads, while keeping the contents already loaded.
   */
  public FolderItem folderModel;
  /**
   * Set when an auth screen returns without RESULT_OK, and cleared by each REFRESH load.
   */
  public boolean ignoreEcmAuthException;
  /**
   * Set in onLoadFailed and cleared in showContent. While set, CACHE loads are skipped.
   */
  public boolean hasLoadError;
  @Inject
  public SortableFolderMenu featureChecker;
  @Inject
  public FolderMenuItemsBuilder folderDialogs;
  @Inject
  public UserSession sessionState;
  public UploadResultListener tabInfoService;
  @Inject
  public EventViewModelFactory viewModelRegistry;
  @Inject
  public app.folder.action.viewmodel.ContentViewModelFactory viewModelFactory;
  /**
   * Read from the arguments in onCreateReady before super.onCreateReady. It is used by
   * createPresenter.
   */
  public boolean actionsEnabled;

  /**
   * Refresh callback given to the adapter. The view argument is ignored.
   */
  private void onRefreshRequested(View view) {
    onRefresh();
  }

  /**
   * A null id is ignored, and so is one that reaches a new screen before its first load from the
   * network (the activity's LiveData hands every new observer the last id: a cache load then, under
   * the same tag, would drop that network load). Any other id reloads from cache, whichever folder
   * it names.
   */
  private void onCacheInvalidated(String id) {
    if (id != null && !refreshPending) {
      refreshContent(LoadMode.CACHE);
    }
  }

  /**
   * Any event triggers a cache reload. The event's contents are not read.
   */
  private void onCacheUpdated(StatusEvent event) {
    refreshContent(LoadMode.CACHE);
  }

  /**
   * A null config is ignored. The spinner is shown only while the initial load is running, and
   * hidden for any status that is not loading more. For example, isLoading with isInitialLoad
   * false and isLoadingMore true leaves the spinner as it is.
   */
  private void onLoadResult(TaskTag taskTag, PaginationTaskConfig config) {

    if (config == null) {
      return;
    }

    if (config.isLoading() && config.isInitialLoad()) {
      getPresenter().showRefreshing();
    } else if (!config.isLoadingMore()) {
      getPresenter().hideRefreshing();
    }
  }

  /**
   * The config is dropped and the error goes through onLoadFailed, so hasLoadError is set.
   */
  private void handleLoadError(TaskTag taskTag, Throwable error, PaginationTaskConfig config) {
    onLoadFailed(taskTag, error);
  }

  /**
   * Stores the page as the folder's contents, recomputes selection mode from canEditFolder, and
   * then shows the page. Only a total count of 0 or more is written with setAccessLevel, so -1 or
   * below leaves it unchanged.
   */
  private void onFolderLoaded(TaskTag taskTag, PaginationOutput pageData) {
    if (pageData == null) {
      return;
    }

    folderModel.setContents(new FolderContents(pageData.getOutput()));
    getPresenter().updateSelectionMode(canEditFolder());
    showContent(pageData.getOutput(), pageData.isDataLoaded());
    int totalCount = pageData.getTotalItemsCount();

    if (totalCount > -1) {
      folderModel.setAccessLevel(totalCount);
    }
  }

  /**
   * The old contents are taken before folderModel is replaced and then put on the new item, so a
   * metadata reload keeps the list already shown. The routing callback, FAB and title are then
   * refreshed from the new item.
   */
  private void onFolderEntityLoaded(TaskTag taskTag, FolderEntity entity) {
    FolderContents folderContents = folderModel != null ? folderModel.getContents() : null;
    folderModel = (FolderItem) modelMapper.toOutput(entity);
    folderModel.setContents(folderContents);

    routingCallback.onFolderChanged(folderModel);
    getPresenter().updateFabVisibility();
    getPresenter().updateTitle(folderModel.getName());
  }

  /**
   * Same swap as for a folder entity, but the title is not updated.
   */
  private void onSourceEntityLoaded(TaskTag taskTag, SourceEntity entity) {
    FolderContents folderContents = folderModel != null ? folderModel.getContents() : null;
    folderModel = (FolderItem) modelMapper.toOutput(entity);
    folderModel.setContents(folderContents);

    routingCallback.onFolderChanged(folderModel);
    getPresenter().updateFabVisibility();
  }

  private void notifySourceChanged() {
    // Posted from onViewReady, so the routing callback learns of the initial folder after view
    // setup.
    routingCallback.onFolderChanged(folderModel);
  }

  public FolderContentPresenter() {
  }

  /**
   * The flags are stored under the keys that onCreateReady reads back.
   */
  public static FolderContentPresenter newInstance(FolderItem folderModel, boolean actionsEnabled,
      boolean selectionEnabled) {
    FolderContentPresenter f = new FolderContentPresenter();
    Bundle args = new Bundle();
    args.putParcelable("folder", folderModel);
    args.putBoolean("actions_enabled", actionsEnabled);
    args.putBoolean("multi_select_enabled", selectionEnabled);
    f.setArguments(args);

    return f;
  }

  @Override
  public boolean canAddFolder() {
    // True when the folder's permission allows it, or when this is the session's source folder and
    // the session reports folder creation as allowed. For example, with no permission but a
    // matching id and the session allowing it, the result is true.
    boolean allowed = folderModel.getPermissionChecker().canAddFolder();
    boolean isSourceFolder =
        TextUtils.equals(sessionState.getSource().getId(), folderModel.getId());
    boolean isInOfflineMode = sessionState.isFolderCreateAllowed();
    return allowed || (isSourceFolder && isInOfflineMode);
  }

  @Override
  public void onViewReady(View view, @Nullable Bundle savedState) {
    super.onViewReady(view, savedState);
    handler.post(this::notifySourceChanged);
  }

  @Override
  public FolderContentWrapper createPresenter() {
    WorkspaceSourcesAdapter adapter = WorkspaceSourcesAdapter.createForWorkspace(getContext(), actionsEnabled,
        this::onRefreshRequested);

    // Source actions apply only to SOURCE folders, and only when actions are enabled.
    boolean sourceActions = (folderModel.getEntityType() == WorkspaceEntity.EntityType.SOURCE)
        && actionsEnabled;

    return new FolderContentWrapper<>(this, adapter, false, sourceActions, folderModel);
  }

  @Override
  public boolean isSourceFolder() {
    return folderModel.getEntityType() == WorkspaceEntity.EntityType.SOURCE;
  }

  @Override
  public void onComponentInjected() {
    super.onComponentInjected();
    StatusCallback<PaginationTaskConfig> loadStatus = this::onLoadResult;
    ErrorCallback<PaginationTaskConfig> loadError = this::handleLoadError;
    ResultCallback<PaginationOutput<WorkspaceItem>> loadResult = this::onFolderLoaded;

    // Empty callbacks: status updates and errors from the folder and source metadata tasks are not
    // shown.
    StatusCallback<OneShotTaskConfig> emptyStatus = (tag, payload) -> {
    };
    ErrorCallback emptyError = (tag, error, payload) -> {
    };
    ResultCallback<FolderEntity> folderResult = this::onFolderEntityLoaded;
    ResultCallback<SourceEntity> sourceResult = this::onSourceEntityLoaded;

    // pretty much like registering receivers
    dataSource.addListener(FolderContentLoader.class, loadResult, loadStatus, loadError);
    dataSource.addListener(FolderRequestTask.class, folderResult, emptyStatus, emptyError);
    dataSource.addListener(SourceTask.class, sourceResult, emptyStatus, emptyError);
  }

  @Override
  public void injectComponent(PickerComponent component) {
    // This fragment's fields are injected before the base class's injection runs.
    component.inject2(this);
    super.injectComponent(component);
  }

  @Override
  public void onPrimary(ActionResult<? extends WorkspaceItem> result) {
    super.onPrimary(result);

    // Only a single-model result with action id 1 whose model id equals this folder's id dismisses
    // the menu.
    if (result.getActionId() == 1 && result.getModels().length == 1) {
      if (folderModel != null && folderModel.getId().equals(result.getModel().getId())) {
        onMenuDismissed();
      }
    }
  }

  public void requestFolderRefresh(LoadMode loadMode) {
    // The session's source folder never requests metadata. Otherwise REFRESH forces it. SOURCE
    // folders use SourceTask, and non-shared folders use FolderRequestTask, so the shared flag
    // passed there is false. Shared folders that are not sources request nothing. Random tags make
    // every call a separate task.
    if (sessionState.getSource().getId().equals(folderModel.getId())) {
      return;
    }
    boolean force = loadMode == LoadMode.REFRESH;

    if (WorkspaceEntity.EntityType.SOURCE == folderModel.getEntityType()) {
      SourceTask.SourceParams params = new SourceTask.SourceParams(folderModel.getId(), force);
      TaskTag.Builder tagBuilder = TaskTag.createWithRandomTag(SourceTask.class);
      tagBuilder.setRetentionConfig(RetentionConfig.orientationChanged());
      dataSource.startTask(tagBuilder.build(), params);

    } else if (!folderModel.isShared()) {
      FolderRequestTask.FolderParams params = new FolderRequestTask.FolderParams(
          folderModel.getId(), folderModel.isShared(), force);
      TaskTag.Builder tagBuilder = TaskTag.createWithRandomTag(FolderRequestTask.class);
      tagBuilder.setRetentionConfig(RetentionConfig.orientationChanged());
      TaskTag taskTag = tagBuilder.build();
      dataSource.startTask(taskTag, params);
    }
  }

  @Override
  public void refreshContent(LoadMode loadMode) {
    // A CACHE load is skipped after a failed load. A REFRESH clears the auth suppression, so auth
    // errors can launch screens again.
    if (loadMode == LoadMode.CACHE && hasLoadError) {
      return;
    }
    if (loadMode == LoadMode.REFRESH) {
      ignoreEcmAuthException = false;
    }

    FolderContentLoader.Params params = FolderContentLoader.createParams(loadMode, getSortOrder(),
        folderModel.getId(), folderModel.isShared(), false);
    // The tag is the folder id, so content loads for one folder share a tag. A metadata request
    // follows each load.
    TaskTag.Builder tagBuilder = TaskTag.createWithTag(folderModel.getId(), FolderContentLoader.class);
    tagBuilder.setRetentionConfig(RetentionConfig.orientationChanged());
    tagBuilder.setCached(false);
    TaskTag taskTag = tagBuilder.build();
    dataSource.startTask(taskTag, params);
    requestFolderRefresh(loadMode);
  }

  @Override
  public void showContent(List<WorkspaceItem> objects, boolean loadMore) {
    super.showContent(objects, loadMore);
    // Cleared after the base has shown the items, which lets cache reloads run again.
    hasLoadError = false;
  }

  public void launchAddAction(int actionId) {
    String folderId = folderModel.getId();
    String folderName = folderModel.getName();
    boolean isShared = folderModel.isShared();

    // Each id launches a screen under a request code that onActivityResult routes back: 1051
    // creates a folder, 2378 serves both add-media variants, and 2 takes media. Unknown ids do
    // nothing.
    switch (actionId) {
      case 4096:
        startActivityForResult(
            CreateFolderActivity.createIntent(requireContext(), folderModel),
            1051);
        break;

      case 16384:
        startActivityForResult(AddMediaActionActivity.newIntent(requireContext(), folderModel, false),
            2378);
        break;

      case 12288:
        startActivityForResult(
            TakeMediaActivity.createFolderIntent(requireContext(), folderId, folderName, isShared),
            2);
        break;

      case 20480:
        startActivityForResult(AddMediaActionActivity.newIntent(requireContext(), folderModel, true),
            2378);
        break;
      default:
        break;
    }
  }

  public final void onSyreVanResult(int resultCode) {
    // RESULT_OK refreshes, which also clears the flag. Any other code suppresses EC auth screens
    // until the next refresh.
    if (resultCode == Activity.RESULT_OK) {
      this.refreshContent(LoadMode.REFRESH);
    } else {
      ignoreEcmAuthException =
          true; // ignore further EC auth errors until the next refresh
    }
  }

  public final void onCreateFolderResult(int resultCode) {
    if (resultCode == Activity.RESULT_OK) {
      this.refreshContent(LoadMode.REFRESH);
    }
  }

  public final void onAddMediaResult(int resultCode, @Nullable Intent data) {
    // On RESULT_OK the data Intent is read without a null check. A cancel with data shows its
    // message but does not reload.
    if (resultCode == Activity.RESULT_OK) {
      String message = data.getStringExtra("message");

      if (message != null) {
        showMessage2(new SnackbarMessage(message, 4));
      }

      this.refreshContent(LoadMode.REFRESH);

    } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
      String message = data.getStringExtra("message");

      if (message != null) {
        showMessage2(new SnackbarMessage(message, Toast.LENGTH_SHORT));
      }
    }
  }

  @Override
  public void onError3(Throwable throwable) {
    super.onError3(throwable);

    // Only ApiExceptionEntity errors are handled, and none of them are handled while suppression
    // is set.
    if (throwable instanceof ApiExceptionEntity) {
      if (ignoreEcmAuthException) {
        return;
      }

      ApiExceptionEntity e = (ApiExceptionEntity) throwable;

      // The update-token code is checked first. Both screens use request 786, whose result goes to
      // onSyreVanResult.
      if (e.hasCode("ERR_AUTH_EC_UPDATE_TOKEN")) {
        Intent intentEcUpdateToken = EcWebAuthActivity.createIntent(requireContext(),
            folderModel.getId(), null);
        startActivityForResult(intentEcUpdateToken, 786);
      } else if (e.hasCode("ERR_AUTH_EC")) {
        Intent intentEcUpdateToken = EcCredentialsActivity.createLoginIntent(requireContext(),
            folderModel.getId(), null);
        startActivityForResult(intentEcUpdateToken, 786);
      }
    }
  }

  public final void onTakeMediaResult(int resultCode) {
    if (resultCode == Activity.RESULT_OK) {
      refreshContent(LoadMode.REFRESH);
      // The amount picks the plural form and also fills its placeholder.
      final int amount = 1;
      String message = getResources()
        .getQuantityString(R.plurals.folder_content_files_added, amount, amount);
      showMessage2(new SnackbarMessage(message, 4));
      tabInfoService.onFileUploaded("FolderContentFragment", folderModel.getId(), folderModel.isShared());
    }
  }

  @Override
  public boolean canAddFile() {
    // True when the session's current folder has this folder's id, or when the folder's permission
    // allows adding files.
    WorkspaceEntity workspace = sessionState.getCurrentFolder();
    boolean isInSourceFolder = workspace != null && TextUtils.equals(workspace.getId(),
        folderModel.getId());
    boolean allowed = folderModel.getPermissionChecker().canAddFile();
    return isInSourceFolder || allowed;
  }

  public final boolean canEditFolder() {
    boolean sharedFolder = folderModel.isShared();
    boolean userFolder = isSourceFolder();
    // Requires a shared or non-source folder and validator 263 resolving to ACTIVE. For example,
    // an unshared source folder gives false whatever the validator returns.
    return (sharedFolder || !userFolder) && featureChecker.getValidator(
        263).resolveState(folderModel) == QueueItem.Status.ACTIVE;
  }


  @Override
  public void onLoadFailed(@NonNull final TaskTag tag, Throwable throwable) {
    // Set first: the base reports the error through onError3, whose cache reload must be skipped.
    hasLoadError = true;
    super.onLoadFailed(tag, throwable);
  }

  @Override
  public void loadData() {
    // Only cancels running content loads. Nothing new is started here.
    dataSource.cancelTasksOf(FolderContentLoader.class);
  }

  @Override
  public void setSortOrder(FileSortOrder sortOrder) {
    super.setSortOrder(sortOrder);
    // The role id is sent as text, or null when the folder has no workspace.
    String workspaceId = null;

    if (folderModel.getWorkspace() != null) {
      workspaceId = String.valueOf(folderModel.getWorkspace().getRoleId());
    }

    analyticsTracker
        .trackFolderEvent("file_ops_sort", folderModel.getId(), workspaceId);
  }

  @Override
  public void showAddFolderDialog() {
    FolderBottomSheet.newInstance(featureChecker, folderModel, false)
        .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request codes match those used by launchAddAction and onError3. Other codes are only passed
    // to super.
    switch (requestCode) {
      case 786:
        onSyreVanResult(resultCode);
        break;
      case 1051:
        onCreateFolderResult(resultCode);
        break;
      case 2378:
        onAddMediaResult(resultCode, data);
        break;
      case 2:
        onTakeMediaResult(resultCode);
        break;
    }

    // Runs for every request code, including ones not handled above.
    getPresenter().hideRefreshing();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      tabInfoService = (UploadResultListener) context;
    } catch (ClassCastException e) {
      throw new RuntimeException("Activity should implement interface TabInfoService!");
    }
  }

  @Override
  public void onDetach() {
    tabInfoService = null;
    super.onDetach();
  }

  @Override
  public void onCreateReady(@Nullable Bundle savedState) {
    // Expects the arguments set by newInstance. Both fields are read before super.onCreateReady.
    folderModel = getArguments().getParcelable("folder");
    actionsEnabled = getArguments().getBoolean("actions_enabled");
    getArguments().getBoolean("multi_select_enabled");

    if (savedState != null) {
      // Restores the flag written in onSaveStateReady.
      ignoreEcmAuthException = savedState.getBoolean("IGNORE_ECM_AUTH_EXCEPTION_KEY", false);
    }

    super.onCreateReady(savedState);

    // One observer serves both LiveData streams, so either stream can trigger a cache reload.
    Observer<String> cacheObserver = this::onCacheInvalidated;

    ContentViewModel contentViewModel = getViewModelFromActivity(viewModelFactory,
        ContentViewModel.class);
    contentViewModel.getPrimaryValues().observe(this, cacheObserver);
    contentViewModel.getSecondaryValues().observe(this, cacheObserver);

    getViewModelFromFragment(viewModelRegistry, EventViewModel.class);
    getViewModel(EventViewModel.class).getEvents().observe(this, this::onCacheUpdated);
  }

  @Override
  public void onMenuItemClick(int id, Bundle args, @NonNull WorkspaceItem... action) {
    // Ids 128, 137 and 256 get ARGS_NAVIGATE_TO_SOURCE set to true, with a new Bundle when none
    // was passed. Other ids are passed on unchanged.
    switch (id) {
      case 128:
      case 137:
      case 256:
        if (args == null) {
          args = new Bundle();
        }
        args.putBoolean("ARGS_NAVIGATE_TO_SOURCE", true);
        break;
      default:
        // do nothing
        break;
    }

    super.onMenuItemClick(id, args, action);
  }

  public void onFolderEvent(@NonNull final FileItem event) {
    // Only events whose parent id equals this folder's id reload. Objects.equals makes two null
    // ids count as equal.
    if (Objects.equals(event.getParentId(), folderModel.getId())) {
      LoadMode loadMode = LoadMode.REFRESH;
      refreshContent(loadMode);
      requestFolderRefresh(loadMode);
    }
  }

  @Override
  public void onResumeReady() {
    super.onResumeReady();
    getPresenter().hideRefreshing();
    // Reports this folder's id and shared flag to the host each time the fragment resumes.
    tabInfoService.onFileUploaded("FolderContentFragment", folderModel.getId(),
        folderModel.isShared());
  }

  @Override
  public void onSaveStateReady(Bundle out) {
    super.onSaveStateReady(out);
    // Read back in onCreateReady when the fragment is recreated.
    out.putBoolean("IGNORE_ECM_AUTH_EXCEPTION_KEY", ignoreEcmAuthException);
  }

  @Override
  public void showAddFileDialog() {
    FolderMenuFragment.newInstance(folderDialogs, folderModel, false)
        .show(getChildFragmentManager(), BaseBottomSheetFragment.TAG);
  }
}
