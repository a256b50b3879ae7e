package app.filedetails;

import com.garrito.kiteworks.presentation.cleanPresentation.details.filedetails.FileDetailsActivity;

import app.file.actions.ActionViewModel;
import app.file.actions.FileActionPresenterFactory;
import app.folder.list.presenter.FileRouter;
import app.folder.list.presenter.FolderContentListPresenter;
import app.platform.NetworkMonitor;
import app.ui.bottomsheet.menu.file.RestrictedFileMenu;

/**
 * Static setters that place each dependency into a FileDetailsActivity field. The target field
 * names differ from the parameter names, so check the field before you rename either side. Each
 * call overwrites the earlier value.
 */
public final class FileDetailsInjector {
    public static void setRouter(FileDetailsActivity instance, FileRouter router){
        instance.lockObserver = router;
    }

    public static void setViewState(FileDetailsActivity instance, ActionViewModel viewState){
        instance.lockViewModel = viewState;
    }

    public static void setDialogs(FileDetailsActivity instance, RestrictedFileMenu dialogs){
        instance.dialogFactory = dialogs;
    }

    /**
     * The factory is stored in the fileViewModel field.
     */
    public static void setViewModelFactory(FileDetailsActivity instance, FileDetailsViewModelFactory viewModelFactory){
        instance.fileViewModel = viewModelFactory;
    }

    public static void setContextScope(FileDetailsActivity instance, NetworkMonitor contextScope){
        instance.networkState2 = contextScope;
    }

    public static void setEvents(FileDetailsActivity instance, FolderContentListPresenter events){
        instance.linkObserver = events;
    }

    public static void setFileLoader(FileDetailsActivity instance, FileActionPresenterFactory fileLoader){
        instance.permissionViewModel = fileLoader;
    }
}
