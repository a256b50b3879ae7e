/*
 * ACTIVE for any file whose loading state exists and is not FINISHED. This includes waiting,
 * processing, failed and cancelled states, so the rule covers more than running tasks.
 */
package app.folder.filter.state;

import app.download.state.LoadingStatus;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class NotFinishedRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        if (null != fileItem.getLoadingState() && fileItem.getLoadingState().getLoadingStatus() != LoadingStatus.FINISHED) {
            return QueueItem.Status.ACTIVE;
        }
        // A finished item, or one with no loading state, is removed.
        return QueueItem.Status.REMOVED;
    }
}
