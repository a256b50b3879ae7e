/*
 * ACTIVE exactly when the file has a loading state whose status is CANCELLED; a file with no
 * loading state is REMOVED by the null check instead of failing.
 */
package app.folder.filter.state;

import app.download.state.LoadingStatus;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class CancelledTaskRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean cancelled = null != fileItem.getLoadingState() && fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.CANCELLED;
        return cancelled ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
