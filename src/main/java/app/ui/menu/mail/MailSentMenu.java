/*
 * Mail detail menu for a sent message, listing withdraw all, save all, forward and track in that
 * order, with visibility decided by the filters MailDetailsMenu registers.
 */
package app.ui.menu.mail;

import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class MailSentMenu extends MailDetailsMenu {

    public MailSentMenu(final UserSession session) {
        super(session);
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        final ArrayList<QueueItem> entries = new ArrayList<>();
        entries.add(withdrawAllAction);
        entries.add(saveAllAction);
        entries.add(forwardAction);
        entries.add(trackAction);
        return entries;
    }
}
