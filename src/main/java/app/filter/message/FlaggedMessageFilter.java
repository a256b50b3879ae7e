/*
 * Keeps only drafts: a draft message resolves to ACTIVE and any other message to REMOVED, the
 * reverse of the hidden-message filter.
 */
package app.filter.message;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;

public class FlaggedMessageFilter implements VisibilityResolver<MailMessage> {

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.isDraft()) {
            return QueueItem.Status.ACTIVE;
        }
        return QueueItem.Status.REMOVED;
    }
}
