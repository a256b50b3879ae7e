/*
 * Stores dependencies into ContentFragment's public fields from outside the class, one static
 * method per field. The methods are generic over the wrapper type so that any subclass can be
 * filled. Each call only assigns, so a later call replaces an earlier value and a null is stored
 * as given.
 */
package app.files.content.fragment;

import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsDispatcherFactory;
import file.task.callback.TaskStatesUpdater;
import file.task.monitor.FileTaskMonitor;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.session.prefs.AppPreferences;
import app.ui.bottomsheet.menu.file.FileMenu;
import app.ui.bottomsheet.menu.folder.FolderMenu;
import sheet.action.ActionMenuItems;

/**
 * Static helpers that assign ContentFragment's public dependency fields, one field each, with no
 * checks. They must run before onCreateReady and onComponentInjected. Those methods dereference
 * taskStatesUpdater, settings, eventBus and the three factories, and tabViewModelFactory is needed for the
 * activity view model. The router, menu and presenter fields are used later when sheets open or
 * routers are bound.
 */
public final class ContentFragmentSetters {
    /**
     * settings is read in onCreateReady when there is no saved bundle, read again on every resume,
     * and written by setSortOrder.
     */
    public static <Wrapper extends ContentWrapper> void setSettings(ContentFragment<Wrapper> object, AppPreferences settings) {
        object.settings = settings;
    }

    public static <Wrapper extends ContentWrapper> void setFolderMenu(ContentFragment<Wrapper> object, FolderMenu folderMenu) {
        object.folderMenu = folderMenu;
    }

    public static <Wrapper extends ContentWrapper> void setMemberActionsDispatcherFactory(ContentFragment<Wrapper> object, MemberActionsDispatcherFactory memberActionsDispatcherFactory) {
        object.memberActionsDispatcherFactory = memberActionsDispatcherFactory;
    }

    /**
     * Gets this fragment as its callback on create and is reset on destroy, so it must be set
     * before onCreateReady.
     */
    public static <Wrapper extends ContentWrapper> void setTaskStatesUpdater(ContentFragment<Wrapper> object, TaskStatesUpdater taskStatesUpdater) {
        object.taskStatesUpdater = taskStatesUpdater;
    }

    /**
     * Used in onCreateReady to obtain the activity-scoped TabViewModel that onPrimary needs for
     * action 9.
     */
    public static <Wrapper extends ContentWrapper> void setTabViewModelFactory(ContentFragment<Wrapper> object, ActionViewModelFactory tabViewModelFactory) {
        object.tabViewModelFactory = tabViewModelFactory;
    }

    /**
     * Passed to the action sheet that onItemsSelected opens for action 32.
     */
    public static <Wrapper extends ContentWrapper> void setActionMenuItems(ContentFragment<Wrapper> object, ActionMenuItems actionMenuItems) {
        object.actionMenuItems = actionMenuItems;
    }

    public static <Wrapper extends ContentWrapper> void setFileMenu(ContentFragment<Wrapper> object, FileMenu fileMenu) {
        object.fileMenu = fileMenu;
    }

    public static <Wrapper extends ContentWrapper> void setFileActionPresenterFactory(ContentFragment<Wrapper> object, FileActionPresenterFactory fileActionPresenterFactory) {
        object.fileActionPresenterFactory = fileActionPresenterFactory;
    }

    public static <Wrapper extends ContentWrapper> void setActionDispatcherFactory(ContentFragment<Wrapper> object, ActionDispatcherFactory actionDispatcherFactory) {
        object.actionDispatcherFactory = actionDispatcherFactory;
    }

    /**
     * onComponentInjected registers it as presenter listener and attaches both metadata task
     * listeners to it.
     */
    public static <Wrapper extends ContentWrapper> void setEventBus(ContentFragment<Wrapper> object, FileTaskMonitor eventBus) {
        object.eventBus = eventBus;
    }

    /**
     * This is the router that bindPresenters links to FileActionPresenter, and the only one given
     * a secondary listener.
     */
    public static <Wrapper extends ContentWrapper> void setItemRouter(ContentFragment<Wrapper> object, FolderContentListPresenter itemRouter) {
        object.itemRouter = itemRouter;
    }

    public static <Wrapper extends ContentWrapper> void setFileRouter(ContentFragment<Wrapper> object, FileRouter fileRouter) {
        object.fileRouter = fileRouter;
    }

    public static <Wrapper extends ContentWrapper> void setFolderRouter(ContentFragment<Wrapper> object, FolderRouter folderRouter) {
        object.folderRouter = folderRouter;
    }
}
