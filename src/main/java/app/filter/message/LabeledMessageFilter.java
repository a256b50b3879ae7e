/*
 * Shows a message only when the session's whitelist has at least one entry and the message itself
 * is not starred.
 */
package app.filter.message;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class LabeledMessageFilter implements VisibilityResolver<MailMessage> {

    public final UserSession settings;

    public LabeledMessageFilter(UserSession settings) {
        this.settings = settings;
    }

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        String[] labels = settings.getWhiteList();
        // A null whitelist is treated the same as an empty one and hides the message.
        if (labels == null || labels.length == 0 || item.isStarred())
            return QueueItem.Status.REMOVED;
        return QueueItem.Status.ACTIVE;
    }
}
