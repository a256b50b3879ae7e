package app.files.content.fragment;

import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.folder.list.presenter.FolderRouter;
import app.file.actions.ActionViewModel;
import app.file.actions.FileActionPresenterFactory;
import app.file.actions.MemberActionsViewModel;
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
 * selectionManager, settings, eventBus and the three factories, and pageLoader is needed for the
 * activity view model. The router, menu and presenter fields are used later when sheets open or
 * routers are bound.
 */
public final class ContentFragmentSetters {
    public static <Wrapper extends ContentWrapper> void setSettings(ContentFragment<Wrapper> object, AppPreferences settings) {
        object.settings = settings;
    }

    public static <Wrapper extends ContentWrapper> void setSortPresenter(ContentFragment<Wrapper> object, FolderMenu sortPresenter) {
        object.sortPresenter = sortPresenter;
    }

    public static <Wrapper extends ContentWrapper> void setSelectionState(ContentFragment<Wrapper> object, MemberActionsViewModel selectionState) {
        object.selectionState = selectionState;
    }

    public static <Wrapper extends ContentWrapper> void setSelectionManager(ContentFragment<Wrapper> object, TaskStatesUpdater selectionManager) {
        object.selectionManager = selectionManager;
    }

    public static <Wrapper extends ContentWrapper> void setPageLoader(ContentFragment<Wrapper> object, ActionViewModelFactory pageLoader) {
        object.pageLoader = pageLoader;
    }

    public static <Wrapper extends ContentWrapper> void setMenuPresenter(ContentFragment<Wrapper> object, ActionMenuItems menuPresenter) {
        object.menuPresenter = menuPresenter;
    }

    public static <Wrapper extends ContentWrapper> void setFragmentFactory(ContentFragment<Wrapper> object, FileMenu fragmentFactory) {
        object.fragmentFactory = fragmentFactory;
    }

    public static <Wrapper extends ContentWrapper> void setFolderState(ContentFragment<Wrapper> object, FileActionPresenterFactory folderState) {
        object.folderState = folderState;
    }

    public static <Wrapper extends ContentWrapper> void setFileState(ContentFragment<Wrapper> object, ActionViewModel fileState) {
        object.fileState = fileState;
    }

    public static <Wrapper extends ContentWrapper> void setEventBus(ContentFragment<Wrapper> object, FileTaskMonitor eventBus) {
        object.eventBus = eventBus;
    }

    public static <Wrapper extends ContentWrapper> void setDownloadHelper(ContentFragment<Wrapper> object, FolderContentListPresenter downloadHelper) {
        object.downloadHelper = downloadHelper;
    }

    public static <Wrapper extends ContentWrapper> void setDialogHelper(ContentFragment<Wrapper> object, FileRouter dialogHelper) {
        object.dialogHelper = dialogHelper;
    }

    public static <Wrapper extends ContentWrapper> void setUploadHelper(ContentFragment<Wrapper> object, FolderRouter uploadHelper) {
        object.uploadHelper = uploadHelper;
    }
}
