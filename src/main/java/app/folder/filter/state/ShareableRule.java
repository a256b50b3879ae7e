/*
 * ACTIVE only for a plain file that has an id and sync info and is neither locked nor annotated
 * nor commented. Requiring sync info is the opposite of DownloadRule, so a file is never ACTIVE
 * under both rules. The plain-file check comes first, so non-plain items are REMOVED before
 * anything else is tested.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class ShareableRule implements VisibilityResolver<FileItem> {

    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;

        return !fileItem.isPlainFile() ? QueueItem.Status.REMOVED :
                isOrphan ? QueueItem.Status.REMOVED :
                        fileItem.getSyncInfo() != null && !fileItem.isLocked() && !fileItem.hasAnnotations() && !fileItem.hasComments() ?
                                QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
