/*
 * Shows a message only when MailFolderUtils.hasFolderIdAndName is false for it, the session is not
 * mail-only, and the message is unstarred.
 */
package app.filter.message;

import app.mail.counters.MailFolderUtils;
import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class VisibleMessageFilter implements VisibilityResolver<MailMessage> {

    public final UserSession settings;

    public VisibleMessageFilter(UserSession settings) {
        this.settings = settings;
    }

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        // All three conditions must hold; any one failing gives REMOVED.
        if (!MailFolderUtils.hasFolderIdAndName(item) && !settings.isMailOnlyUser() && !item.isStarred())
            return QueueItem.Status.ACTIVE;
        return QueueItem.Status.REMOVED;
    }
}
