/*
 * Applies the actionable filter's rule: a starred message, or any message while the session is
 * mail-only, resolves to REMOVED; otherwise ACTIVE.
 */
package app.filter.message;

import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class LiveMessageFilter implements VisibilityResolver<MailMessage> {

    public final UserSession settings;

    public LiveMessageFilter(UserSession settings) {
        this.settings = settings;
    }

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        if (item.isStarred() || settings.isMailOnlyUser())
            return QueueItem.Status.REMOVED;

        return QueueItem.Status.ACTIVE;
    }
}
