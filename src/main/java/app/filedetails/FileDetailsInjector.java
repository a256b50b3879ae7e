/*
 * Supplies a FileDetailsActivity with routing, the action and details view-model factories, the
 * restricted file menu, network monitoring, the folder content list presenter and the file action
 * presenter factory. The setters have no required order; each touches only its own field, and a
 * null argument simply leaves that field null.
 */
package app.filedetails;

import com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails.FileDetailsActivity;

import app.file.actions.ActionDispatcherFactory;
import app.file.actions.FileActionPresenterFactory;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.platform.NetworkMonitor;
import app.ui.bottomsheet.menu.file.RestrictedFileMenu;

/**
 * Static setters that place each dependency into a FileDetailsActivity field. Each call overwrites
 * the earlier value.
 */
public final class FileDetailsInjector {
    public static void setRouter(FileDetailsActivity instance, FileRouter router){
        instance.fileRouter = router;
    }

    public static void setActionViewModelFactory(FileDetailsActivity instance, ActionDispatcherFactory actionViewModelFactory){
        instance.actionViewModelFactory = actionViewModelFactory;
    }

    public static void setFileMenu(FileDetailsActivity instance, RestrictedFileMenu fileMenu){
        instance.fileMenu = fileMenu;
    }

    /**
     * Gives the activity the factory that yields FileDetailsViewModel through a lazy provider.
     */
    public static void setViewModelFactory(FileDetailsActivity instance, FileDetailsViewModelFactory detailsViewModelFactory){
        instance.detailsViewModelFactory = detailsViewModelFactory;
    }

    public static void setNetworkMonitor(FileDetailsActivity instance, NetworkMonitor networkMonitor){
        instance.networkMonitor = networkMonitor;
    }

    public static void setContentListPresenter(FileDetailsActivity instance, FolderContentListPresenter contentListPresenter){
        instance.contentListPresenter = contentListPresenter;
    }

    public static void setFileActionPresenterFactory(FileDetailsActivity instance, FileActionPresenterFactory fileActionPresenterFactory){
        instance.fileActionPresenterFactory = fileActionPresenterFactory;
    }
}
