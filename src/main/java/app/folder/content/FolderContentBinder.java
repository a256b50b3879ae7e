package app.folder.content;

import app.analytics.headers.ServerName;
import app.analytics.tracker.ProgressListener;
import app.analytics2.AnalyticsTracker2;
import app.file.actions.ActionViewModel;
import app.folder.action.viewmodel.ContentViewModelFactory;
import app.folder.list.presenter.FileRouter;
import app.mapper.WorkspaceMapper;
import app.task.manager.TaskManager;

/**
 * Setters for FolderContentFragment's injected fields. Each stores its argument as is, so passing
 * null clears the field. Parameter names do not match field names: setNavigator fills navigator2.
 */
public final class FolderContentBinder {

    public static void setSourceRepository(FolderContentFragment target,
            ProgressListener sourceRepository) {
        target.sourceRepository = sourceRepository;
    }

    public static void setDialogRouter(FolderContentFragment target, AnalyticsTracker2 dialogRouter) {
        target.dialogRouter = dialogRouter;
    }

    public static void setNavigator(FolderContentFragment target, ServerName navigator) {
        target.navigator2 = navigator;
    }

    public static void setViewTracker(FolderContentFragment target, FileRouter viewTracker) {
        target.viewTracker = viewTracker;
    }

    public static void setActionViewModel(FolderContentFragment target,
            ActionViewModel actionViewModel) {
        target.actionViewModel = actionViewModel;
    }

    public static void setFolderViewModel(FolderContentFragment target,
            ContentViewModelFactory folderViewModel) {
        target.folderViewModel = folderViewModel;
    }

    public static void setEventBus(FolderContentFragment target, TaskManager eventBus) {
        target.eventBus = eventBus;
    }

    public static void setModelMapper(FolderContentFragment target, WorkspaceMapper modelMapper) {
        target.modelMapper = modelMapper;
    }
}
