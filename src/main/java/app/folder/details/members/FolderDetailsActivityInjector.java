/*
 * Hands FolderDetailsActivity its dependencies, one static method per field, each assigning its
 * argument directly to that field of the activity. The methods share no state and can run in any
 * order; each only overwrites its own field. Note that injectFileActionPresenter and
 * injectFileActionPresenterFactory fill two different fields, memberActionFactory and
 * fileActionFactory, with two different types.
 */
package app.folder.details.members;

import com.garrito.kiteworks.presentation.cleanPresentation.details.folderdetails.FolderDetailsActivity;

import app.file.actions.MemberActionsDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.session.UserSession;
import app.ui.bottomsheet.menu.folder.LimitedFolderMenu;

public final class FolderDetailsActivityInjector {

  public static void injectFolderRouter(FolderDetailsActivity folderDetailsActivity,
      FolderRouter folderRouter) {
    folderDetailsActivity.router = folderRouter;
  }

  public static void injectFileActionPresenter(FolderDetailsActivity folderDetailsActivity,
      MemberActionsDispatcherFactory fileActionPresenter) {
    folderDetailsActivity.memberActionFactory = fileActionPresenter;
  }

  public static void injectFolderInfoViewModelFactory(FolderDetailsActivity folderDetailsActivity,
      FolderInfoViewModelFactory folderInfoViewModelFactory) {
    folderDetailsActivity.folderInfoFactory = folderInfoViewModelFactory;
  }

  public static void injectLimitedFolderMenu(FolderDetailsActivity folderDetailsActivity,
      LimitedFolderMenu limitedFolderMenu) {
    folderDetailsActivity.menu = limitedFolderMenu;
  }

  public static void injectSelneRaViewModelFactory(FolderDetailsActivity folderDetailsActivity,
      SelneRaViewModelFactory selneRaViewModelFactory) {
    folderDetailsActivity.membersFactory = selneRaViewModelFactory;
  }

  /**
   * The parameter is named account but the value lands in the activity's session field.
   */
  public static void injectUserSession(FolderDetailsActivity folderDetailsActivity, UserSession account) {
    folderDetailsActivity.session = account;
  }

  public static void injectFolderContentListPresenter(FolderDetailsActivity folderDetailsActivity,
      FolderContentListPresenter folderContentListPresenter) {
    folderDetailsActivity.listPresenter = folderContentListPresenter;
  }

  public static void injectFileActionPresenterFactory(FolderDetailsActivity folderDetailsActivity,
      FileActionPresenterFactory fileActionPresenterFactory) {
    folderDetailsActivity.fileActionFactory = fileActionPresenterFactory;
  }
}
