/*
 * Fetches a file list from the sync service using the refresh flag, scope and sort order carried
 * in Params, and maps it to FileItem objects. It then gives each item a loading state, looked up
 * in the upload/download manager by parent id and name. run drives these steps in that order and
 * returns the items as WorkspaceItem values inside a Result.
 */
package app.progress.loader;

import app.download.content.FileSyncService;
import app.events.FileSortOrder;
import app.file.core.FileUploadDownloadManager;
import app.mapper.FileLoadingStateMapper;
import app.mapper.FileMapper;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.task.oneshot.DefaultOneShotTask;

import java.util.ArrayList;
import java.util.List;

public class ProgressLoader extends DefaultOneShotTask<ProgressLoader.Params, ProgressLoader.Result> {
    public final FileSyncService requestFactory;
    public final FileMapper dataSource;
    public final FileLoadingStateMapper mapper;
    public final FileUploadDownloadManager fileManager;

    public ProgressLoader(FileSyncService requestFactory, FileMapper dataSource,
            FileUploadDownloadManager fileManager) {
        this.requestFactory = requestFactory;
        this.dataSource = dataSource;
        // The mapper is built here rather than injected; it converts the manager's stored result
        // into the loading state set on each item.
        mapper = new FileLoadingStateMapper();
        this.fileManager = fileManager;

    }

    public static Params createParams(boolean forceRefresh, FileSyncService.SyncScope source, FileSortOrder options) {
        return new Params(forceRefresh, source, options);
    }

    /**
     * Changes the given items in place and returns nothing. An item with no matching transfer
     * entry keeps whatever loading state it already had, and an empty list does nothing.
     */
    public final void attachResources(List<FileItem> fileItems) {
        for (WorkspaceItem item : fileItems) {
            // The check is false for null elements, so those are skipped rather than causing a
            // failure.
            if (item instanceof FileItem) {
                // This is the manager's own FileItem type, which is separate from the
                // app.model.FileItem held in the list.
                app.file.core.FileItem result
                        = fileManager.findTaskInfoByName(item.getParentId(), item.getName());
                if (result != null)
                    ((FileItem) item).setLoadingState(mapper.toOutput(result.getResult()));
            }
        }
    }

    @Override
    public Result run(Params params) throws Exception {
        List<FileItem> item = dataSource.toOutputList(requestFactory.getFiles(Params.getForceRefresh(params),
                Params.getSource(params), Params.getOptions(params)));


        // States are attached before the list is wrapped, so the returned items already carry
        // their transfer progress.
        attachResources(item);

        // Copying into a new ArrayList turns the list of FileItem into a List<WorkspaceItem>,
        // which Java generics would not allow as a plain assignment.
        return new Result(new ArrayList<>(item), Params.getSource(params));
    }

    public static class Result {
        public final List<WorkspaceItem> items;

        public Result(List<WorkspaceItem> items, FileSyncService.SyncScope source) {
            this.items = items;
        }

    }

    public static class Params {
        public final FileSortOrder options;
        public final FileSyncService.SyncScope source;
        public final boolean forceRefresh;

        public Params(boolean forceRefresh, FileSyncService.SyncScope source, FileSortOrder options) {
            this.forceRefresh = forceRefresh;
            this.source = source;
            this.options = options;
        }

        public static boolean getForceRefresh(Params params) {
            return params.forceRefresh;
        }

        public static FileSyncService.SyncScope getSource(Params params) {
            return params.source;
        }

        public static FileSortOrder getOptions(Params params) {
            return params.options;
        }

    }

}
