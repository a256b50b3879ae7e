/*
 * Static setters that each assign one dependency to the public field of the same name on an
 * OfflineFilesFragment; nothing is checked, so null is stored as given. A field with no setter
 * call stays null, and the fragment reads these fields in createPresenter, onCreateReady,
 * onViewReady and its menu handlers. The fragment's injectComponent calls component.inject(this)
 * before the superclass hook.
 */
package app.files.offline;

import app.analytics.headers.ServerName;
import app.analytics2.AnalyticsTracker;
import app.folder.list.presenter.FileRouter;
import app.mapper.FileSystemMetaDataMapper;
import app.recent.di.FileMenuBuilder;
import app.recent.di.FolderMenuItemsBuilder;
import app.recent.di.OfflineMenuBuilder;
import app.storage.files2.FileStorage;

public final class OfflineFilesInjector {
  public static void injectFileLoader(OfflineFilesFragment instance, AnalyticsTracker fileLoader) {
    instance.fileLoader = fileLoader;
  }

  public static void injectTracker(OfflineFilesFragment instance, ServerName tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenterBinder(OfflineFilesFragment instance,
      FileRouter presenterBinder) {
    instance.presenterBinder = presenterBinder;
  }

  public static void injectListSettings(OfflineFilesFragment instance, FileStorage listSettings) {
    instance.listSettings = listSettings;
  }

  public static void injectListStyle(OfflineFilesFragment instance, FileSystemMetaDataMapper listStyle) {
    instance.listStyle = listStyle;
  }

  public static void injectActionMenu(OfflineFilesFragment instance, FileMenuBuilder actionMenuHelper) {
    instance.actionMenuHelper = actionMenuHelper;
  }

  public static void injectDetailsDialogs(OfflineFilesFragment instance,
      OfflineMenuBuilder detailsDialogs) {
    instance.detailsDialogs = detailsDialogs;
  }

  public static void injectDialogFactory(OfflineFilesFragment instance,
      FolderMenuItemsBuilder dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }
}
