/*
 * Static setters, one per FolderContentPresenter field, each assigning its argument without
 * checks. Method and parameter names do not match the fields they set, so go by the assignment:
 * injectDispatcher fills analyticsTracker, injectRouter fills folderDialogs, and injectPresenter
 * fills viewModelRegistry.
 */
package app.folder.content.presenter;

import app.analytics2.AnalyticsTracker;
import app.folder.menu.FolderMenuItemsBuilder;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.session.prefs.UserSession;
import app.ui.bottomsheet.menu.folder.SortableFolderMenu;

public final class ContentMembersInjector {
  public static void injectDispatcher(FolderContentPresenter instance,
      AnalyticsTracker dispatcher) {
    instance.analyticsTracker = dispatcher;
  }

  /**
   * Stores the SortableFolderMenu in featureChecker.
   */
  public static void injectTracker(FolderContentPresenter instance,
      SortableFolderMenu tracker) {
    instance.featureChecker = tracker;
  }

  public static void injectRouter(FolderContentPresenter instance, FolderMenuItemsBuilder router) {
    instance.folderDialogs = router;
  }

  public static void injectPresenter(FolderContentPresenter instance,
      EventViewModelFactory presenter) {
    instance.viewModelRegistry = presenter;
  }

  public static void injectFolder(FolderContentPresenter instance, FolderMapper folder) {
    instance.folderFilter = folder;
  }

  public static void injectSession(FolderContentPresenter instance, UserSession session) {
    instance.sessionState = session;
  }

  /**
   * Stores the WorkspaceMapper in modelMapper.
   */
  public static void injectResources(FolderContentPresenter instance, WorkspaceMapper resources) {
    instance.modelMapper = resources;
  }

  public static void injectViewModelFactory(FolderContentPresenter instance,
      app.folder.action.viewmodel.ContentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
