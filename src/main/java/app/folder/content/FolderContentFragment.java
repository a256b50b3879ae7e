/*
 * Hosts folder browsing inside a FolderNavigator built over the child fragment manager, and starts
 * it at the root, at one given folder, or at a deep link. A deep link is resolved by starting
 * WorkspaceFoldersTask on the injected TaskManager. Its result comes back through a listener
 * registered after injection, and then either a file action is sent to an ActionDispatcher or the
 * navigator is rebuilt as a chain of folder screens. Back presses, removed-folder events and
 * routed navigation requests are all passed to the same navigator. The hosting Context must
 * implement UploadResultListener.
 */
package app.folder.content;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.domain.entity.FolderEntity;
import com.garrito.kiteworks.domain.entity.WorkspaceEntity;

import app.analytics2.AnalyticsTracker;
import app.analytics.headers.ServerName;
import app.analytics.tracker.ProgressListener;
import app.dialog.ConfirmationDialog;
import app.file.actions.ActionDispatcher;
import app.file.actions.ActionDispatcherFactory;
import files.content.routing.AllFilesView;
import files.content.routing.AllFilesViewWrapper;
import files.content.routing.ContentRoutingCallback;
import app.folder.action.viewmodel.ContentViewModel;
import app.folder.action.viewmodel.ContentViewModelFactory;
import app.folder.list.presenter.BaseRouter;
import app.folder.list.presenter.FileRouter;
import app.folder.task.WorkspaceFoldersTask;
import app.main.inject.UploadResultListener;
import app.mapper.WorkspaceMapper;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.model.WorkspaceSource;
import app.task.core.TaskTag;
import app.task.manager.TaskManager;
import app.task.manager.base.ResultCallback;
import app.tabs.TabsListener;
import app.ui.fragment.base.ComponentFragment;
import app.ui.fragment.base.state.ParcelableState;
import app.ui.navigation.BackHandler;
import app.ui.navigation2.FolderNavigator;
import app.di.injector.folder.PickerSubComponent;

import java.util.List;

import javax.inject.Inject;

/**
 * Displays the contents of the "All Files" section
 */
public class FolderContentFragment extends ComponentFragment<AllFilesViewWrapper, PickerSubComponent> implements
    BaseRouter.RouterHost, AllFilesView, BackHandler, ContentRoutingCallback {

  /**
   * Argument keys. When both the deep-link key and the folder key are present,
   * onActivityCreatedReady only handles the deep link.
   */
  private static final String ARG_DEEP_LINK_MODEL = "arg_deep_link_model";
  private static final String ARG_FOLDER_TO_OPEN = "arg_folder_to_open";
  private static final String ARG_SKIP_LOADING_PATH = "arg_skip_loading_path";

  // PickerSubComponent injected
  @Inject
  public ProgressListener progressListener;
  @Inject
  public AnalyticsTracker analyticsTracker;
  @Inject
  public ServerName screenName;
  @Inject
  public FileRouter fileRouter;
  @Inject
  public ActionDispatcherFactory actionDispatcherFactory;
  @Inject
  public ContentViewModelFactory contentViewModelFactory;
  @Inject
  public TaskManager taskManager;
  @Inject
  public WorkspaceMapper modelMapper;

  /**
   * Set from the arguments in onActivityCreatedReady or directly by setDeepLinkModel.
   */
  public ParcelableState<WorkspaceItem> deepLinkModel;
  /**
   * The hosting Context, held only between onAttach and onDetach.
   */
  public UploadResultListener tabInfoService;
  /**
   * Created in injectComponent, so every method that uses it needs injection to have run first.
   */
  public FolderNavigator contentNavigator;
  /** Main-thread handler for work posted after view setup. */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public FolderContentFragment() {

  }

  /**
   * Observes the activity-scoped ContentViewModel's secondary values. A null value is skipped, and
   * any other value is wrapped under "removed_item" and handed to the navigator so it can pop
   * matching screens.
   */
  private void publishRemovedItem(@Nullable String removedItem) {
    if (removedItem != null) {
      Bundle args = new Bundle();
      args.putString("removed_item", removedItem);
      contentNavigator.popRemovedFolders(args);
    }
  }

  /**
   * If the picked entity is a file, it is mapped to a FileItem and action 131 is dispatched for
   * it, and the chain is still opened. Otherwise the picked folder is appended unless its id
   * equals the id of the chain's first element. For example, chain [A, B] with C picked becomes
   * [A, B, C], and with A picked it stays [A, B]. That check reads get(0), so a non-file result
   * needs a non-empty chain.
   */
  private void onWorkspacePicked(TaskTag taskTag, Pair<WorkspaceEntity, List<FolderEntity>> pair) {
    if (pair.first.getEntityType() == WorkspaceEntity.EntityType.FILE) {
      FileItem item = (FileItem) modelMapper.toOutput(pair.first);
      ActionDispatcher dispatcher = getViewModel(ActionDispatcher.class);
      dispatcher.performActionWithoutExtras(131, item);
    } else if (!pair.second.get(0).getId().equals(pair.first.getId())) {
      pair.second.add((FolderEntity) pair.first);
    }

    openFolderChain(pair.second);
  }

  private void navigateToFiles() {
    screenName.setValue("files");
  }

  /**
   * The model may be null. In that case the key is still stored, but onActivityCreatedReady
   * dispatches nothing and does not fall through to the folder key.
   */
  public static FolderContentFragment newInstanceWithDeepLink(
      @Nullable ParcelableState<WorkspaceItem> deepLinkModel) {
    FolderContentFragment fragment = new FolderContentFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_DEEP_LINK_MODEL, deepLinkModel);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets the skip flag so onCreateReady does not navigate to root first. The folder screen is then
   * pushed in onActivityCreatedReady.
   */
  public static FolderContentFragment newInstanceForFolder(@NonNull FolderItem folderModel) {
    FolderContentFragment fragment = new FolderContentFragment();
    Bundle args = new Bundle();
    args.putParcelable(ARG_FOLDER_TO_OPEN, folderModel);
    args.putBoolean(ARG_SKIP_LOADING_PATH, true);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewReady(View view, @Nullable Bundle savedState) {
    super.onViewReady(view, savedState);
    // Posted to the main looper so the screen name is set after the current setup pass has
    // finished.
    handler.post(this::navigateToFiles);
  }

  @Override
  public boolean canHandleBack() {
    return goBack();
  }

  @Override
  public TabsListener getListener() {
    // Throws ClassCastException if the presenter does not implement TabsListener.
    return (TabsListener) getPresenter();
  }

  /**
   * Fields are injected first, because taskManager is null before that. The new navigator is both
   * stored in contentNavigator and registered as a presenter listener in the same call.
   */
  public void injectComponent(PickerSubComponent component) {
    component.inject(this);
    addPresenterListener(taskManager);
    addPresenterListener(
        contentNavigator = new FolderNavigator(getChildFragmentManager()));
  }

  @Override
  public void onComponentInjected() {
    super.onComponentInjected();
    // Registered here because taskManager is only set once injection has run.
    taskManager.addResultListener(WorkspaceFoldersTask.class,
        (ResultCallback<Pair<WorkspaceEntity, List<FolderEntity>>>) this::onWorkspacePicked);
  }

  public boolean goBack() {
    // Reports an empty id with shared=false before the navigator decides whether the back press is
    // consumed.
    tabInfoService.onFileUploaded("FolderContentFragment", "", false);
    return contentNavigator.onBackPressed();
  }

  /**
   * Resets to the root screen and then pushes one "folder" screen per entity in list order, so the
   * last entity ends up on top. For example, [A, B] gives root, then A, then B.
   */
  public final void openFolderChain(List<FolderEntity> chain) {
    contentNavigator.navigate("root");

    for (FolderEntity folder : chain) {
      Bundle args = new Bundle();
      args.putParcelable("folder", modelMapper.toOutput(folder));
      contentNavigator.navigateWithArgs("folder", args);
    }
  }

  @Override
  public PickerSubComponent createComponent() {
    return getComponent().pickerSubComponentBuilder().setNetworkModule(createErrorHandler())
        .setStorageModule(createResultHandler())
        .setFragmentManager(getChildFragmentManager())
        .build();
  }

  @Override
  public AllFilesViewWrapper createPresenter() {
    return new AllFilesViewWrapper(this);
  }

  @Override
  public void onFolderChanged(@Nullable FolderItem folderModel) {
    // Only SOURCE folders update the progress listener, using their type id. A null folder or any
    // other type is ignored.
    if (folderModel != null && folderModel.getEntityType() == WorkspaceEntity.EntityType.SOURCE) {
      WorkspaceSource sourceModel = (WorkspaceSource) folderModel;
      progressListener.setProgress(sourceModel.getTypeId());
    }
  }

  /**
   * The result arrives in onWorkspacePicked through the listener registered in
   * onComponentInjected.
   */
  public final void dispatchDeepLink(ParcelableState<WorkspaceItem> deepLinkModel) {
    taskManager.startTaskByClass(WorkspaceFoldersTask.class,
        modelMapper.toInput(deepLinkModel.getValue()));
  }

  @Override
  public void navigateWithArgs(@NonNull String type, @Nullable Bundle args) {
    contentNavigator.navigateWithArgs(type, args);
  }

  public void setDeepLinkModel(@NonNull ParcelableState<WorkspaceItem> deepLinkModel) {
    this.deepLinkModel = deepLinkModel;

    // If the fragment is added, the task starts now. Otherwise the model is stashed in the
    // arguments for onActivityCreatedReady to dispatch. If there are no arguments, only the field
    // is updated.
    if (isAdded()) {
      dispatchDeepLink(deepLinkModel);
    } else if (getArguments() != null) {
      getArguments().putParcelable(ARG_DEEP_LINK_MODEL, deepLinkModel);
    }
  }

  @Override
  public void navigate(@NonNull String type) {
    contentNavigator.navigate(type);
  }

  @Override
  public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A Context that does not implement UploadResultListener fails attachment with a
    // RuntimeException.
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
  public boolean isBlocking() {
    // Returns whatever the navigator's resetToRoot reports.
    return contentNavigator.resetToRoot();
  }

  @Override
  public void onActivityCreatedReady(Bundle savedState) {
    super.onActivityCreatedReady(savedState);

    Bundle args = getArguments();

    if (args != null) {
      if (args.keySet().contains(ARG_DEEP_LINK_MODEL)) {
        // The key is removed only after a non-null model is read, so a later run of this method
        // with the same arguments does not start the task again.
        deepLinkModel = args.getParcelable(ARG_DEEP_LINK_MODEL);

        if (deepLinkModel != null) {
          getArguments().remove(ARG_DEEP_LINK_MODEL);
          dispatchDeepLink(deepLinkModel);
        }
      } else if (args.keySet().contains(ARG_FOLDER_TO_OPEN)) {
        FolderItem model = args.getParcelable(ARG_FOLDER_TO_OPEN);
        Bundle folderArgs = new Bundle();
        folderArgs.putParcelable("folder", model);
        // The folder key does not remove itself, so this screen is pushed again each time the
        // method runs with the same arguments.
        contentNavigator.navigateWithArgs("folder", folderArgs);
      }
    }
  }

  @Override
  public void onCreateReady(@Nullable Bundle savedState) {
    super.onCreateReady(savedState);
    // Runs only on first creation and only when arguments exist. The skip flag set by
    // newInstanceForFolder suppresses the root screen, so the single folder is the first entry.
    if (savedState == null && getArguments() != null) {
      if (!getArguments().getBoolean(ARG_SKIP_LOADING_PATH, false)) {
        contentNavigator.navigate("root");
      }
    }

    getViewModelFromActivity(contentViewModelFactory, ContentViewModel.class).getSecondaryValues()
        .observe(this, this::publishRemovedItem);

    // The host is set before pending actions are observed, so fileRouter::dispatch only runs after
    // setHost.
    fileRouter.setHost(this);

    getViewModelFromFragment(actionDispatcherFactory, ActionDispatcher.class).getPendingAction()
        .observe(this, fileRouter::dispatch);
  }
}
