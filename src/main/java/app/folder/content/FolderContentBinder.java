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
 * null clears the field.
 */
public final class FolderContentBinder {

    public static void setSourceRepository(FolderContentFragment target,
            ProgressListener progressListener) {
        target.progressListener = progressListener;
    }

    public static void setDialogRouter(FolderContentFragment target, AnalyticsTracker2 analyticsTracker) {
        target.analyticsTracker = analyticsTracker;
    }

    public static void setNavigator(FolderContentFragment target, ServerName screenName) {
        target.screenName = screenName;
    }

    public static void setViewTracker(FolderContentFragment target, FileRouter fileRouter) {
        target.fileRouter = fileRouter;
    }

    public static void setActionViewModel(FolderContentFragment target,
            ActionViewModel actionDispatcherFactory) {
        target.actionDispatcherFactory = actionDispatcherFactory;
    }

    public static void setFolderViewModel(FolderContentFragment target,
            ContentViewModelFactory contentViewModelFactory) {
        target.contentViewModelFactory = contentViewModelFactory;
    }

    public static void setEventBus(FolderContentFragment target, TaskManager taskManager) {
        target.taskManager = taskManager;
    }

    public static void setModelMapper(FolderContentFragment target, WorkspaceMapper modelMapper) {
        target.modelMapper = modelMapper;
    }
}
