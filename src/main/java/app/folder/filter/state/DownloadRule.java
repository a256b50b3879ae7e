/*
 * Decides whether a file can be downloaded. A file with no id is REMOVED. Any other file must have
 * no sync info yet, the right permission, no lock, and no annotations or comments.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class DownloadRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;
        // Enterprise files are judged by the download permission, other files by the sync-enabling
        // permission.
        boolean hasPermission = fileItem.isEnterprise() ?
                fileItem.getPermissionsChecker().canDownload() :
                fileItem.getPermissionsChecker().canEnableSync();

        return isOrphan ? QueueItem.Status.REMOVED :
                fileItem.getSyncInfo() == null && hasPermission && !fileItem.isLocked() && !fileItem.hasAnnotations() && !fileItem.hasComments() ?
                        QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }

}
