/*
 * Shows an action for files whose loading has reached an end state. That means FINISHED, one of
 * the failure statuses, or CANCELLED for a file that is not an orphan. A file with no loading
 * state keeps all three flags false and is REMOVED.
 */
package app.folder.filter.state;

import app.download.state.LoadingStatus;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class FinishedTaskRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean finished = false, failed = false, cancelled = false;
        if (null != fileItem.getLoadingState()) {
            finished = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.FINISHED;
            // The two scanning-fail statuses count as failures alongside plain FAIL.
            failed = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.DLP_SCANNING_FAIL
                    || fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.AV_SCANNING_FAIL
                    || fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.FAIL;
            // A cancelled orphan stays REMOVED here, whereas CancelledTaskRule accepts any
            // cancelled file.
            cancelled = fileItem.getLoadingState().getLoadingStatus() == LoadingStatus.CANCELLED && !fileItem.isOrphan();
        }
        return finished || failed || cancelled ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
