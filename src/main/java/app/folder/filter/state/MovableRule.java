/*
 * REMOVED if the file is an orphan, lacks move permission, has versions, or has stars. The checks
 * stop at the first that applies, and ACTIVE is returned only when none does.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class MovableRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        return fileItem.isOrphan() || !fileItem.getPermissionsChecker().canMove() || fileItem.hasVersions() || fileItem.hasStars() ? QueueItem.Status.REMOVED : QueueItem.Status.ACTIVE;
    }
}
