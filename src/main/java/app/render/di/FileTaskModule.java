/*
 * Supplies TaskFactory lambdas for copy, move and progress-loading tasks. CopyTaskFactoryProvider,
 * MoveTaskFactoryProvider and ProgressLoaderFactoryProvider call these methods and reject a null
 * result.
 */
package app.render.di;

import app.download.content.FileRepositoryApi;
import app.download.content.FileSyncService;
import app.events.FileHandlerProvider;
import app.file.CopyTask;
import app.file.MoveTask;
import app.file.core.FileUploadDownloadManager;
import app.analytics2.AnalyticsTracker;
import app.mapper.FileMapper;
import app.progress.loader.ProgressLoader;
import app.task.core.TaskFactory;

public class FileTaskModule {

    /**
     * The returned factory captures its arguments when it is created, and every task it builds
     * reuses those same instances.
     */
    public TaskFactory createCopyTaskFactory(FileRepositoryApi repository, AnalyticsTracker analytics) {
        return () -> new CopyTask(repository, analytics);
    }

    /**
     * The handler and tracker are fixed when this factory is made, and each call to it builds a
     * new MoveTask around them.
     */
    public TaskFactory createMoveTaskFactory(FileHandlerProvider fileService, AnalyticsTracker analytics) {
        return () -> new MoveTask(fileService, analytics);
    }

    public TaskFactory createProgressLoaderFactory(FileSyncService downloadTool, FileMapper mapper,
                                     FileUploadDownloadManager progressTool) {
        // The three arguments reach ProgressLoader in the order they are declared: sync service,
        // mapper, then manager.
        return () -> new ProgressLoader(downloadTool, mapper, progressTool);
    }
}
