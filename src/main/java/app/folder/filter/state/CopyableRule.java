/*
 * REMOVED for an orphan file or one that may not be copied, otherwise ACTIVE; orphans never reach
 * the permission check.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class CopyableRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        return fileItem.isOrphan() || !fileItem.getPermissionsChecker().canCopy() ? QueueItem.Status.REMOVED : QueueItem.Status.ACTIVE;
    }
}
