package app.scene.di;

import app.analytics2.AnalyticsTracker2;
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

/**
 * The method names do not match the tasks they produce, so check each lambda. createBody makes
 * ContentLoader, createOverlay makes SearchLoader, createCamera makes FolderContentLoader, and
 * createTrail makes MoveCommitTask.
 */
public class SceneModule {

    /**
     * Each returned factory captures its arguments when it is created, and every task it builds
     * shares them.
     */
    public TaskFactory createBody(FolderBrowser browser, FolderMapper mapper) {
        return () -> new ContentLoader(browser, mapper);
    }

    public TaskFactory createOverlay(WorkspaceHandlerProvider workspaceService, AnalyticsTracker2 analytics, UserSession prefs) {
        return () -> new SearchLoader(workspaceService, analytics, prefs);
    }

    public TaskFactory createCamera(WorkspaceHandlerProvider workspaceService, WorkspaceMapper mapper, FileUploadDownloadManager progressTool) {
        return () -> new FolderContentLoader(workspaceService, mapper, progressTool);
    }

    public TaskFactory createTrail(WorkspaceHandlerProvider workspaceService, AnalyticsTracker2 analytics) {
        return () -> new MoveCommitTask(workspaceService, analytics);
    }
}
