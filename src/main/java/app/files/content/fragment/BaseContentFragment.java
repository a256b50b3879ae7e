/*
 * Base screen for workspace content lists. It builds a PickerComponent, registers the injected
 * TaskManager with the presenter, and leaves the actual loading to subclasses through
 * refreshContent and loadData. A fresh instance sets refreshPending in onCreateReady, and each
 * start calls loadData. Once the screen is visible, cacheListener loads with REFRESH the first
 * time and CACHE afterwards; network changes and pull-to-refresh force REFRESH. While visible it
 * feeds the AppBarViewModel toggle state into the presenter and detaches when hidden. Activity
 * results are dispatched by request code to handlers that show snackbars, refresh, navigate or
 * close.
 */
package app.files.content.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.actionmode.ActionModeListener;
import app.actionmode.callback.ActionModeItemListener;
import app.dialog.ConfirmationDialog;
import app.di.injector.folder.PickerComponent;
import app.file.LoadMode;
import app.file.core.FileUploadDownloadManager;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.model.FileMetaData;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.platform.NetworkMonitor.NetworkType;
import app.selection.item.SelectableItem;
import app.share.toggle.AppBarViewModel;
import app.share.toggle.AppBarViewModelFactory;
import app.tabs.TabsHost;
import app.tabs.TabsListener;
import app.task.core.TaskTag;
import app.task.manager.TaskManager;
import app.ui.common.FragmentUtils;
import app.ui.fragment.base.ComponentFragment;
import app.ui.fragment.base.visibility.VisibilityHelper;
import app.ui.snackbar.SnackbarMessage;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.content.base.BaseContentWrapper;
import com.garrito.kiteworks.presentation.cleanPresentation.openinapp.OpenInActivity;

import java.util.Collection;
import java.util.List;

public abstract class BaseContentFragment<Wrapper extends BaseContentWrapper>
    extends ComponentFragment<Wrapper, PickerComponent>
    implements ContentBridge, ConfirmationDialog.OnPositiveListener {

  /**
   * BaseContentMembersInjector assigns these public fields directly, so they stay null until it
   * has run.
   */
  public FileUploadDownloadManager fileUploadDownloadManager;
  public AppBarViewModelFactory viewModel;
  public ActionViewModelFactory actionViewModelFactory;

  /**
   * Runs the load tasks: injectComponent registers it as a presenter listener, and onLoadFailed
   * cancels tasks on it by tag.
   */
  public TaskManager dataSource;
  /**
   * True only for an instance created without saved state, and only until the first visible load
   * has used it.
   */
  public boolean refreshPending;
  /** Main-thread handler the content screens post follow-up work on. */
  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public void onDestroyViewReady() {
    // Work posted for a view goes with it: a screen popped at once (resetToRoot) never runs it detached.
    handler.removeCallbacksAndMessages(null);
    super.onDestroyViewReady();
  }

  // Loads the content each time the fragment becomes visible, from the network on first display
  public VisibilityHelper.VisibleCallback cacheListener = new VisibilityHelper.VisibleCallback() {
    @Override
    public void run() {
      // A restored fragment never set the flag, so its first visible load is CACHE. Clearing the
      // flag after the call makes every later visibility use CACHE as well.
      refreshContent(refreshPending ? LoadMode.REFRESH : LoadMode.CACHE);
      refreshPending = false;
    }
  };

  /**
   * The observed toggle value goes straight into the presenter's selection mode, so the app bar
   * toggle drives selection while this screen is visible.
   */
  private void showLoading(Boolean loading) {
    getPresenter().setSelectionMode(loading);
  }

  /**
   * Hidden counterpart of observeState: a hidden screen stops reacting to the toggle, so its
   * selection mode no longer changes.
   */
  private void applyToggleState(AppBarViewModel viewModel) {
    detachObservers(viewModel.getToggleState());
  }

  private void observeState(AppBarViewModel viewModel) {
    observeLiveData(viewModel.getToggleState(), this::showLoading);
  }

  @Override
  public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);
    getPresenter().initContent();
  }

  @Override
  public void onSelectionActiveChanged(boolean active) {
    // Starting selection hands the presenter to the activity as the action-mode callback; the cast
    // throws unless the presenter is an ActionModeItemListener. Ending selection disables the app
    // bar model instead.
    if (active) {
      FragmentActivity activity = getActivity();
      if (activity instanceof ActionModeListener) {
        ((ActionModeListener) activity).setCallback((ActionModeItemListener) getPresenter());
      }
    } else {
      AppBarViewModel viewModel = getViewModel(AppBarViewModel.class);
      viewModel.disable();
    }
  }

  @Override
  public TabsListener getListener() {
    // Delegates to the nearest TabsHost found by FragmentUtils, so this fragment must sit under
    // such a host.
    return FragmentUtils.findHost(this, TabsHost.class).getListener();
  }

  public abstract void loadData();

  @Override
  public PickerComponent createComponent() {
    // Builds the picker subcomponent from the parent component, with modules supplied by
    // createResultHandler and createErrorHandler.
    return getComponent().pickerBuilder()
        .setStorageModule(createResultHandler())
        .setNetworkModule(createErrorHandler())
        .build();
  }

  @Override @CallSuper
  public void injectComponent(PickerComponent component) {
    // Subclasses must assign their members before calling this, as FolderContentFragment does with
    // component.inject(this); otherwise dataSource is still null when it is registered.
    addPresenterListener(dataSource);
  }

  @Override
  public void showContent() {
    refreshContent(LoadMode.CONTENT);
  }

  public abstract void refreshContent(LoadMode mode);

  /**
   * Failure path for a task: stops the refresh indicator, cancels the task under that tag,
   * switches the presenter to its error state, and then reports the throwable through onError3.
   */
  public void onLoadFailed(TaskTag tag, Throwable error) {
    getPresenter().hideRefreshing();
    dataSource.cancelTask(tag);
    getPresenter().showError();
    onError3(error);
  }

  @Override
  public void onNetworkChanged(NetworkType networkType) {
    super.onNetworkChanged(networkType);
    // Network changes can arrive when there is no view, and the check limits refreshes to a live
    // view.
    if (getView() != null)
      refreshContent(LoadMode.REFRESH);
  }

  @CallSuper
  public void showContent(List<WorkspaceItem> data, boolean fromNetwork) {
    Activity activity = getActivity();
    if (activity != null) {
      // The options depend on the loaded items, so the menu is rebuilt on every delivery.
      activity.invalidateOptionsMenu();
    }

    // navigator holds the current NetworkType (onRefresh compares it with OFFLINE) and is handed
    // to the presenter as its filter before the items are shown.
    getPresenter().setFilter(navigator);
    getPresenter().showItems(data, fromNetwork);
  }

  /**
   * Opens a folder this screen produced (a created one); subclasses that can navigate override it.
   */
  public void postNavigateToFolder(FolderItem item) {
  }

  public final void onSettingsResult(int result) {
    if (result == Activity.RESULT_OK)
      showMessage2(new SnackbarMessage(getString(R.string.notification_folder_notifications_were_successfully_changed), 3));
  }

  public final void onFolderCreated(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      // On RESULT_OK the Intent's extras are dereferenced without a check. The navigation hook
      // runs before the refresh, so a navigating subclass moves first.
      FolderItem folder = data.getExtras().getParcelable("folder");
      showMessage2(new SnackbarMessage(getString(R.string.createFolder_success), 3));
      postNavigateToFolder(folder);
      refreshContent(LoadMode.REFRESH);
    }
  }

  public final void onOpenInResult(int result, Intent data) {
    // A successful pick reopens OpenInActivity with the returned metadata under request 1234,
    // whose result then reaches onErrorResult. A failed pick may carry a Throwable whose message
    // is shown.
    if (result == Activity.RESULT_OK) {
      if (data != null) {
        FileMetaData intentExtra = data.getParcelableExtra("result_data");
        Intent intent = OpenInActivity.newIntent(requireContext(), intentExtra, true);
        startActivityForResult(intent, 1234);
      }
    } else {
      if (data != null) {
        Throwable exception = (Throwable) data.getSerializableExtra("result_exception");
        if (exception != null) {
          showMessage2(new SnackbarMessage(exception.getMessage(), 2));
        }
      }
    }
  }

  public final void onInviteResult(int result, Intent data) {
    // The folder name can be null if the extra is absent; it is still formatted into the message
    // before the screen closes.
    if (result == Activity.RESULT_OK && data.getExtras() != null) {
      String folderName = data.getExtras().getString("extra_folder_name");
      String message = getString(R.string.inviteMembers_successfullyDone, folderName);
      showMessage2(new SnackbarMessage(message, 3));
      close();
    }
  }

  public final void onErrorResult(int result, Intent data) {
    // 0 equals Activity.RESULT_CANCELED, so only a cancelled result that carries an error message
    // produces a snackbar.
    if (result == 0 && data != null) {
      String message = data.getStringExtra("key_message_error");
      if (message != null) {
        showMessage2(new SnackbarMessage(message, 2));
      }
    }
  }

  public final void onCacheResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) refreshContent(LoadMode.CACHE);
  }

  public final void onMailResult(int result, Intent data) {
    if (result == Activity.RESULT_OK) {
      // data is read without a null check. A result_bundle of 12 shows the draft message and keeps
      // the screen open. A value of 11 shows the sent message and closes. A missing extra defaults
      // to -1 and matches neither.
      if (data.getIntExtra("result_bundle", -1) == 12) {
        showMessage2(new SnackbarMessage(getString(R.string.sendMail_success_saveDraft), 4));
      } else if (data.getIntExtra("result_bundle", -1) == 11) {
        showMessage2(new SnackbarMessage(getString(R.string.sendMail_success), 4));
        close();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Each request code maps to one handler above. 2134 closes the screen whatever the result, and
    // unknown codes do nothing beyond super.
    switch (requestCode) {
      case 1051:
        onFolderCreated(resultCode, data);
        break;
      case 2134:
        close();
        break;
      case 13257:
        onSettingsResult(resultCode);
        break;
      case 3000:
        onInviteResult(resultCode, data);
        break;
      case 334:
        onMailResult(resultCode, data);
        break;
      case 4444:
        onCacheResult(resultCode, data);
        break;
      case 1234:
        onErrorResult(resultCode, data);
        break;
      case 1235:
        onOpenInResult(resultCode, data);
        break;
    }
  }

  @Override
  public void onRefresh() {
    refreshContent(LoadMode.REFRESH);
    // The refresh is requested even when offline; in that case a snackbar is added.
    if (navigator == NetworkType.OFFLINE)
      showMessage2(new SnackbarMessage(getString(R.string.notification_action_could_not_performed_in_offline), 1));
  }

  @Override
  public void onActivityCreatedReady(Bundle savedInstanceState) {
    super.onActivityCreatedReady(savedInstanceState);
    AppBarViewModel viewModel = getViewModel(AppBarViewModel.class);

    visibilityHelper.addHiddenCallback(() -> applyToggleState(viewModel));
    visibilityHelper.addVisibleCallback(() -> observeState(viewModel));
  }

  @Override
  public void onCreateReady(@Nullable Bundle savedInstanceState) {
    super.onCreateReady(savedInstanceState);
    // The injected factory is passed so the AppBarViewModel is obtained through the activity. The
    // refresh flag is set only when there is no saved state.
    getViewModelFromActivity(viewModel, AppBarViewModel.class);
    if (savedInstanceState == null) {
      refreshPending = true;
    }
    setHasOptionsMenu(true);
  }

  @Override
  public void onStartReady() {
    super.onStartReady();
    // Runs on every start, before the visible callback loads again; FolderContentFragment cancels
    // its running loader here.
    loadData();
  }

  @Override
  public void onSelectionChanged(Collection<? extends SelectableItem> allSelectable) {
    // An empty selection leaves the toggle text as it was. For three selected items, the
    // presenter's plural resource is resolved with quantity 3 and formatted with 3.
    if (allSelectable.isEmpty()) return;
    getViewModel(AppBarViewModel.class).setToggleText(getResources().getQuantityString(getPresenter().getSelectedItemsPluralId(),
        allSelectable.size(), allSelectable.size()));
  }

  @Override
  public void onPositive(int operation, Bundle data) {

  }

  @Override
  public void onResumeReady() {
    super.onResumeReady();
    // Adds the visible-load callback on each resume, so loading follows the visibility helper
    // rather than the resume itself.
    visibilityHelper.addVisibleCallback(cacheListener);
  }
}
