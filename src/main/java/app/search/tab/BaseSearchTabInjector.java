/*
 * Fills the dependencies of BaseSearchTabFragment, which sits in another package, so every target
 * field must be public for these assignments to compile. The setters share no state and return
 * nothing. The fragment receives routers, mappers, menus, factories, one ready presenter, the
 * session and the task manager.
 */
package app.search.tab;

import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.BaseSearchTabFragment;

import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsDispatcherFactory;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.session.prefs.UserSession;
import app.task.manager.TaskManager;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.bottomsheet.menu.folder.FolderMenu;

/**
 * Static setters for the tab fragment's public fields, one per dependency. Each one writes only
 * the field it is named after, and stores the value as given,
 * null included. Every setter touches a separate field, so call order does not matter.
 */
public final class BaseSearchTabInjector {
    public static void setFileRouter(BaseSearchTabFragment baseSearchTabFragment, FileRouter fileRouter) {
        baseSearchTabFragment.fileRouter = fileRouter;
    }

    /**
     * Hands over a factory rather than a dispatcher, so the fragment creates dispatchers from it.
     */
    public static void setActionDispatcherFactory(BaseSearchTabFragment baseSearchTabFragment, ActionDispatcherFactory actionDispatcherFactory) {
        baseSearchTabFragment.actionDispatcherFactory = actionDispatcherFactory;
    }

    public static void setFileMapper(BaseSearchTabFragment baseSearchTabFragment, FileMapper fileMapper) {
        baseSearchTabFragment.fileMapper = fileMapper;
    }

    public static void setFileMenu(BaseSearchTabFragment baseSearchTabFragment, FileMenu fileMenu) {
        baseSearchTabFragment.fileMenu = fileMenu;
    }

    public static void setFolderRouter(BaseSearchTabFragment baseSearchTabFragment, FolderRouter folderRouter) {
        baseSearchTabFragment.folderRouter = folderRouter;
    }

    public static void setMemberActionsDispatcherFactory(BaseSearchTabFragment baseSearchTabFragment, MemberActionsDispatcherFactory memberActionsDispatcherFactory) {
        baseSearchTabFragment.memberActionsDispatcherFactory = memberActionsDispatcherFactory;
    }

    public static void setFolderMapper(BaseSearchTabFragment baseSearchTabFragment, FolderMapper folderMapper) {
        baseSearchTabFragment.folderMapper = folderMapper;
    }

    public static void setFolderMenu(BaseSearchTabFragment baseSearchTabFragment, FolderMenu folderMenu) {
        baseSearchTabFragment.folderMenu = folderMenu;
    }

    /**
     * This UserSession comes from app.session.prefs, the same type SearchFragment uses, not
     * app.session.UserSession taken by the promo injectors.
     */
    public static void setUserSession(BaseSearchTabFragment baseSearchTabFragment, UserSession userSession) {
        baseSearchTabFragment.userSession = userSession;
    }

    /**
     * The same TaskManager type the promo injectors pass to their activities.
     */
    public static void setTaskManager(BaseSearchTabFragment baseSearchTabFragment, TaskManager taskManager) {
        baseSearchTabFragment.taskManager = taskManager;
    }

    /**
     * Takes a built presenter rather than a factory, so the fragment keeps this very instance.
     */
    public static void setFolderContentListPresenter(BaseSearchTabFragment baseSearchTabFragment, FolderContentListPresenter folderContentListPresenter) {
        baseSearchTabFragment.folderContentListPresenter = folderContentListPresenter;
    }

    public static void setFileActionPresenterFactory(BaseSearchTabFragment baseSearchTabFragment, FileActionPresenterFactory fileActionPresenterFactory) {
        baseSearchTabFragment.fileActionPresenterFactory = fileActionPresenterFactory;
    }

    public static void setWorkspaceMapper(BaseSearchTabFragment baseSearchTabFragment, WorkspaceMapper workspaceMapper) {
        baseSearchTabFragment.workspaceMapper = workspaceMapper;
    }
}
