/*
 * Counterpart of LockRule: a non-enterprise file with an id qualifies only if it has versions and
 * may be unlocked. Because LockRule requires no versions, at most one of the two is ACTIVE for a
 * given file.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class UnlockRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;
        boolean hasVersions = fileItem.hasVersions();
        boolean isNotEnterprise = !fileItem.isEnterprise();
        boolean canUnlock = fileItem.getPermissionsChecker().canUnlock();
        return !isOrphan && hasVersions && isNotEnterprise && canUnlock ?
                QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }

}
