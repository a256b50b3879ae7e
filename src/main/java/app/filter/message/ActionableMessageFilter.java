/*
 * Marks a mail message REMOVED when it is starred or when the session reports a mail-only user,
 * and ACTIVE in every other case.
 */
package app.filter.message;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class ActionableMessageFilter implements VisibilityResolver<MailMessage> {

    public final UserSession settings;

    public ActionableMessageFilter(UserSession settings) {
        this.settings = settings;
    }

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.isStarred() || settings.isMailOnlyUser())
            return QueueItem.Status.REMOVED;

        return QueueItem.Status.ACTIVE;
    }
}
