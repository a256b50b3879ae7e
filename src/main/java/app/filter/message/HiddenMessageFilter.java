/*
 * Drops drafts: a draft message resolves to REMOVED and every other message to ACTIVE, with no
 * session input.
 */
package app.filter.message;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;

public class HiddenMessageFilter implements VisibilityResolver<MailMessage> {

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.isDraft()) {
            return QueueItem.Status.REMOVED;
        }
        return QueueItem.Status.ACTIVE;
    }
}
