/*
 * ACTIVE for a locked file with no stars; an unlocked file, or any starred one, is REMOVED.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class RecoverableRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        return fileItem.isLocked() && !fileItem.hasStars() ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
