/*
 * Shows a message when it has attachments and at least one survives
 * MailFolderUtils.excludeSpecial; unlike the attached-message filter, starring and the session are
 * ignored.
 */
package app.filter.message;

import app.mail.counters.MailFolderUtils;
import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;

public class MessageWithBodyFilter implements VisibilityResolver<MailMessage> {

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.hasAttachments() && !MailFolderUtils.excludeSpecial(item.getAttachments()).isEmpty())
            return QueueItem.Status.ACTIVE;
        return QueueItem.Status.REMOVED;
    }
}
