package app.folder.filter.state;

import app.download.state.LoadingStatus;
import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class NotFinishedRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        if (null != fileItem.getLoadingState() && fileItem.getLoadingState().getLoadingStatus() != LoadingStatus.FINISHED) {
            fileItem.getLoadingState().getLoadingStatus();
        }
        // The result is active whatever the loading state is.
        return QueueItem.Status.ACTIVE;
    }
}
