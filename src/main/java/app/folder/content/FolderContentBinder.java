/*
 * Static setters that assign FolderContentFragment's public injected fields from outside the
 * instance, one field per method, with no checks or other side effects. The fragment reads these
 * fields later in its own lifecycle, for example taskManager in onComponentInjected and
 * modelMapper when opening a folder chain.
 */
package app.folder.content;

import app.analytics.headers.ServerName;
import app.analytics.tracker.ProgressListener;
import app.analytics2.AnalyticsTracker;
import app.file.actions.ActionDispatcherFactory;
import app.folder.action.viewmodel.ContentViewModelFactory;
import app.folder.list.presenter.FileRouter;
import app.mapper.WorkspaceMapper;
import app.task.manager.TaskManager;

/**
 * Setters for FolderContentFragment's injected fields. Each stores its argument as is, so passing
 * null clears the field.
 */
public final class FolderContentBinder {

    public static void setProgressListener(FolderContentFragment target,
            ProgressListener progressListener) {
        target.progressListener = progressListener;
    }

    public static void setAnalyticsTracker(FolderContentFragment target, AnalyticsTracker analyticsTracker) {
        target.analyticsTracker = analyticsTracker;
    }

    /**
     * The fragment later calls setValue("files") on whichever object is stored here, from a task
     * it posts after view setup.
     */
    public static void setScreenName(FolderContentFragment target, ServerName screenName) {
        target.screenName = screenName;
    }

    public static void setFileRouter(FolderContentFragment target, FileRouter fileRouter) {
        target.fileRouter = fileRouter;
    }

    public static void setActionDispatcherFactory(FolderContentFragment target,
            ActionDispatcherFactory actionDispatcherFactory) {
        target.actionDispatcherFactory = actionDispatcherFactory;
    }

    public static void setContentViewModelFactory(FolderContentFragment target,
            ContentViewModelFactory contentViewModelFactory) {
        target.contentViewModelFactory = contentViewModelFactory;
    }

    /**
     * This value must be in place before the fragment's onComponentInjected runs, because that
     * method registers a result listener on it.
     */
    public static void setTaskManager(FolderContentFragment target, TaskManager taskManager) {
        target.taskManager = taskManager;
    }

    public static void setModelMapper(FolderContentFragment target, WorkspaceMapper modelMapper) {
        target.modelMapper = modelMapper;
    }
}
