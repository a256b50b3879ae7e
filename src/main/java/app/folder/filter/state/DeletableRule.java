/*
 * A file with no id is treated as an orphan and is always deletable. Any other file needs
 * server-delete permission and must have no versions.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class DeletableRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;
        // Both values are computed before the decision, so the permission checker is queried even
        // for orphans.
        boolean canDeleteFromServer = fileItem.getPermissionsChecker().canDeleteFromServer() && !fileItem.hasVersions();

        return isOrphan ? QueueItem.Status.ACTIVE :
                canDeleteFromServer ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
