/*
 * Treats a file's task as still running when its status is WAITING or PREPARING, or when it is
 * PROCESSING below 99 percent. A file with no loading state gets false for every flag and is
 * REMOVED.
 */
package app.folder.filter.state;

import app.download.state.LoadingStatus;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class TaskActiveRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean progress = false, processing = false, waiting = false, preparing;

        if (null != fileItem.getLoadingState()) {
            processing = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.PROCESSING;
            waiting = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.WAITING;
            preparing = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.PREPARING;
            // Progress alone means nothing; it only matters together with PROCESSING. For example,
            // PROCESSING at 98 percent is ACTIVE, while PROCESSING at 99 or 100 is REMOVED.
            progress = fileItem.getLoadingState().getPercent() < 99;
        } else preparing = false;
        return (progress && processing) || waiting || preparing ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
