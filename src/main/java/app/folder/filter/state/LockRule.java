/*
 * ACTIVE only when the file has an id, has no versions, is not enterprise, and may be locked. All
 * four values are read up front, so the permission checker is called even for files without an id.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class LockRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;
        boolean hasVersions = fileItem.hasVersions();
        boolean isEnterprise = fileItem.isEnterprise();
        boolean canLock = fileItem.getPermissionsChecker().canLock();
        return !isOrphan && !hasVersions && !isEnterprise && canLock ?
                QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
