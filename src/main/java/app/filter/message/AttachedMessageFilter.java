/*
 * Shows a mail message only when it is unstarred, the user is not mail-only, and at least one
 * attachment remains after MailFolderUtils.excludeSpecial.
 */
package app.filter.message;

import app.mail.counters.MailFolderUtils;
import app.menu.sheet.VisibilityResolver;
import app.model.MailMessage;
import app.model.QueueItem;
import app.session.prefs.UserSession;

public class AttachedMessageFilter implements VisibilityResolver<MailMessage> {

    public final UserSession settings;

    public AttachedMessageFilter(UserSession settings) {
        this.settings = settings;
    }

    @Override
    public QueueItem.Status resolveState(MailMessage item) {
        boolean notRegistered = !settings.isMailOnlyUser();
        // All four tests must hold for ACTIVE; because && short-circuits, getAttachments is only
        // read once hasAttachments is true.
        if (!item.isStarred() && item.hasAttachments() && !MailFolderUtils.excludeSpecial(item.getAttachments()).isEmpty() && notRegistered)
            return QueueItem.Status.ACTIVE;
        return QueueItem.Status.REMOVED;
    }
}
