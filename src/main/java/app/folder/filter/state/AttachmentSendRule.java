/*
 * Allows sending a file as an attachment only when the session's whitelist of send targets is
 * non-empty, the file may be sent, and it has no annotations or comments. The whitelist is fetched
 * on every call.
 */
package app.folder.filter.state;

import app.menu.sheet.VisibilityResolver;
import app.model.FileItem;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class AttachmentSendRule implements VisibilityResolver<FileItem> {
    public final UserSession selection;

    public AttachmentSendRule(UserSession session) {
        this.selection = session;
    }

    @Override
    public QueueItem.Status resolveState(FileItem fileItem) {

        String[] sendTargets = selection.getWhiteList();

        // A null or zero-length whitelist returns REMOVED before the file's permissions are read.
        return sendTargets == null || sendTargets.length == 0 ? QueueItem.Status.REMOVED :
               fileItem.getPermissionsChecker().canSend() && !fileItem.hasAnnotations() && !fileItem.hasComments() ? QueueItem.Status.ACTIVE : QueueItem.Status.REMOVED;
    }
}
