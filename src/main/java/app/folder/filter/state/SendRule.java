/*
 * Allows sending a file that has an id, has send permission, is not locked, and carries no
 * annotations or comments. Unlike AttachmentSendRule, no session whitelist is consulted. Every
 * input is read before deciding, so a file without an id still has its permissions queried.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;

public class SendRule implements VisibilityResolver<FileItem> {
    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {
        boolean isOrphan = fileItem.getId() == null;
        boolean canSend = fileItem.getPermissionsChecker().canSend();
        boolean isLocked = fileItem.isLocked();
        boolean hasAnnotations = fileItem.hasAnnotations();
        boolean hasComments = fileItem.hasComments();
        return isOrphan ? QueueItem.Status.REMOVED :
                canSend && !isLocked && !hasAnnotations && !hasComments ?
                        QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
