/*
 * Assigns dependencies to a TransfersFragment, one field per static method: the file and
 * folder-content action consumers, their action factories, two menu builders and the transfers
 * view-model factory. Each method only writes its argument into a package-visible field of the
 * fragment. The calls are therefore independent and can run in any order, but all must run before
 * the fragment reads those fields. No argument is checked, so a null is stored as null.
 */
package app.di.factory;

import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.ui.bottomsheet.menu.file.FileMenu;
import file.details.FileMenuBuilder;

public final class ComponentInjector {
    public static void injectFileRouter(TransfersFragment instance,
            FileRouter FileRouter) {
        instance.fileActionsConsumer = FileRouter;
    }

    public static void injectRepository(TransfersFragment instance,
            ActionDispatcherFactory ActionDispatcherFactory) {
        instance.fileActionsViewModelFactory = ActionDispatcherFactory;
    }

    public static void injectSettings(TransfersFragment instance, FileMenu FileMenu) {
        instance.fileMenuItemsBuilder = FileMenu;
    }

    /**
     * Writes transfersMenuItemsBuilder, a separate field from the fileMenuItemsBuilder that
     * injectSettings fills.
     */
    public static void injectNavigator(TransfersFragment instance,
            FileMenuBuilder FileMenuBuilder) {
        instance.transfersMenuItemsBuilder = FileMenuBuilder;
    }

    public static void injectPresenter(TransfersFragment instance,
            TransfersViewModelFactory TransfersViewModelFactory) {
        instance.transfersViewModelFactory = TransfersViewModelFactory;
    }

    public static void injectEventSink(TransfersFragment instance,
            FolderContentListPresenter FolderContentListPresenter) {
        instance.workspaceActionsConsumer = FolderContentListPresenter;
    }

    public static void injectStore(TransfersFragment instance,
            FileActionPresenterFactory FileActionPresenterFactory) {
        instance.workspaceActionsViewModelFactory = FileActionPresenterFactory;
    }
}
