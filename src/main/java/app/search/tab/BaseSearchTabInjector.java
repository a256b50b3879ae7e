package app.search.tab;

import com.garrito.kiteworks.presentation.cleanPresentation.search.tabs.BaseSearchTabFragment;

import app.file.actions.ActionViewModel;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsViewModel;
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
 * the field in its own body, which need not match the method name, and stores the value as given,
 * null included. Every setter touches a separate field, so call order does not matter.
 */
public final class BaseSearchTabInjector {
    public static void setTabRouter(BaseSearchTabFragment baseSearchTabFragment, FileRouter fileRouter) {
        baseSearchTabFragment.fileRouter = fileRouter;
    }

    public static void setTabFilter(BaseSearchTabFragment baseSearchTabFragment, ActionViewModel actionDispatcherFactory) {
        baseSearchTabFragment.actionDispatcherFactory = actionDispatcherFactory;
    }

    public static void setTabPresenter(BaseSearchTabFragment baseSearchTabFragment, FileMapper fileMapper) {
        baseSearchTabFragment.fileMapper = fileMapper;
    }

    public static void setTabState(BaseSearchTabFragment baseSearchTabFragment, FileMenu fileMenu) {
        baseSearchTabFragment.fileMenu = fileMenu;
    }

    public static void setTabTracker(BaseSearchTabFragment baseSearchTabFragment, FolderRouter folderRouter) {
        baseSearchTabFragment.folderRouter = folderRouter;
    }

    public static void setTabSorter(BaseSearchTabFragment baseSearchTabFragment, MemberActionsViewModel memberActionsDispatcherFactory) {
        baseSearchTabFragment.memberActionsDispatcherFactory = memberActionsDispatcherFactory;
    }

    public static void setTabFolder(BaseSearchTabFragment baseSearchTabFragment, FolderMapper folderMapper) {
        baseSearchTabFragment.folderMapper = folderMapper;
    }

    public static void setTabCallback(BaseSearchTabFragment baseSearchTabFragment, FolderMenu folderMenu) {
        baseSearchTabFragment.folderMenu = folderMenu;
    }

    public static void setTabWrapper(BaseSearchTabFragment baseSearchTabFragment, UserSession userSession) {
        baseSearchTabFragment.userSession = userSession;
    }

    public static void setTabNavigator(BaseSearchTabFragment baseSearchTabFragment, TaskManager taskManager) {
        baseSearchTabFragment.taskManager = taskManager;
    }

    public static void setTabResults(BaseSearchTabFragment baseSearchTabFragment, FolderContentListPresenter folderContentListPresenter) {
        baseSearchTabFragment.folderContentListPresenter = folderContentListPresenter;
    }

    public static void setTabLoader(BaseSearchTabFragment baseSearchTabFragment, FileActionPresenterFactory fileActionPresenterFactory) {
        baseSearchTabFragment.fileActionPresenterFactory = fileActionPresenterFactory;
    }

    public static void setTabItems(BaseSearchTabFragment baseSearchTabFragment, WorkspaceMapper workspaceMapper) {
        baseSearchTabFragment.workspaceMapper = workspaceMapper;
    }
}
