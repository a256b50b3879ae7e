/*
 * Keeps only messages whose box is SENT, marking them ACTIVE; a message in any other box, or with
 * a null box, resolves to REMOVED.
 */
package app.filter.message;

import com.garrito.kiteworks.domain.service.mail.BoxType;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;

public class SentBoxFilter implements VisibilityResolver<MailMessage> {

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.getBox() == BoxType.SENT)
            return QueueItem.Status.ACTIVE;
        return QueueItem.Status.REMOVED;
    }
}
