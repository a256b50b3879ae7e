/*
 * Static setters that each store one dependency in a public field of a RecentFilesFragment and do
 * nothing else, with no null checks. The fragment reads these fields in createPresenter,
 * onCreateReady and its action handlers, so they must be set before those run. Parameter names do
 * not always match the fields they fill.
 */
package app.recent.ui;

import app.analytics.headers.ServerName;
import app.analytics2.AnalyticsTracker;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.mapper.FileSystemMetaDataMapper;
import app.storage.files2.FileStorage;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.bottomsheet.multiselect.RecentsMenuBuilder;
import app.workspace.picker.ContentPickerViewModelFactory;

public final class RecentFilesFragmentInjector {
  public static void setFileRepository(RecentFilesFragment instance, AnalyticsTracker fileRepository) {
    instance.fileRepository = fileRepository;
  }

  public static void setTracker(RecentFilesFragment instance, ServerName tracker) {
    instance.tracker = tracker;
  }

  public static void setWorkspaceProvider(RecentFilesFragment instance, ContentPickerViewModelFactory workspaceProvider) {
    instance.workspaceProvider = workspaceProvider;
  }

  public static void setLifecycleHandler(RecentFilesFragment instance, FileRouter lifecycleHandler) {
    instance.lifecycleHandler = lifecycleHandler;
  }

  public static void setFileActions(RecentFilesFragment instance, FileMenu fileActions) {
    instance.fileActions = fileActions;
  }

  public static void setViewSetter(RecentFilesFragment instance, FileStorage viewSetter) {
    instance.viewSetter = viewSetter;
  }

  public static void setFilterCallback(RecentFilesFragment instance,
      FileSystemMetaDataMapper filterCallback) {
    instance.filterCallback = filterCallback;
  }

  public static void setPresenterFactory(RecentFilesFragment instance,
      RecentsViewModelFactory presenterFactory) {
    instance.viewModelProvider = presenterFactory;
  }

  public static void setPickerSelection(RecentFilesFragment instance,
      RecentsMenuBuilder pickerSelection) {
    instance.pickerSelection = pickerSelection;
  }

  public static void setMenuHandler(RecentFilesFragment instance,
      FolderContentListPresenter menuHandler) {
    instance.menuHandler = menuHandler;
  }
}
