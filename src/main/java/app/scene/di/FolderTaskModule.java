/*
 * Supplies TaskFactory lambdas for folder content loading, search, workspace content loading and
 * move commits. ContentLoaderFactoryProvider, SearchLoaderFactoryProvider,
 * FolderContentLoaderFactoryProvider and MoveCommitTaskFactoryProvider each call one of these
 * methods and reject a null result.
 */
package app.scene.di;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.file.ContentLoader;
import app.file.FolderContentLoader;
import app.file.MoveCommitTask;
import app.file.core.FileUploadDownloadManager;
import app.folder.browse.FolderBrowser;
import app.mapper.FolderMapper;
import app.mapper.WorkspaceMapper;
import app.search2.SearchLoader;
import app.session.prefs.UserSession;
import app.task.core.TaskFactory;

public class FolderTaskModule {

    /**
     * Each returned factory captures its arguments when it is created, and every task it builds
     * shares them.
     */
    public TaskFactory createContentLoaderFactory(FolderBrowser browser, FolderMapper mapper) {
        return () -> new ContentLoader(browser, mapper);
    }

    public TaskFactory createSearchLoaderFactory(WorkspaceHandlerProvider workspaceService, AnalyticsTracker analytics, UserSession prefs) {
        // The UserSession instance is fixed when the factory is made, so loaders from one factory
        // never see a different session object.
        return () -> new SearchLoader(workspaceService, analytics, prefs);
    }

    public TaskFactory createFolderContentLoaderFactory(WorkspaceHandlerProvider workspaceService, WorkspaceMapper mapper, FileUploadDownloadManager progressTool) {
        // Each FolderContentLoader gets the same handler, mapper and manager, in the declared
        // order.
        return () -> new FolderContentLoader(workspaceService, mapper, progressTool);
    }

    public TaskFactory createMoveCommitTaskFactory(WorkspaceHandlerProvider workspaceService, AnalyticsTracker analytics) {
        // The handler comes before the tracker, matching MoveCommitTask's constructor.
        return () -> new MoveCommitTask(workspaceService, analytics);
    }
}
