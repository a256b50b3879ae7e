/*
 * Mail detail menu for a read message, offering forward, save all, mark read and mark unread;
 * every other MailDetailsMenu action stays registered but is not listed.
 */
package app.ui.menu.mail;

import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class MailReadMenu extends MailDetailsMenu {

    public MailReadMenu(final UserSession session) {
        super(session);
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        final ArrayList<QueueItem> entries = new ArrayList<>();
        entries.add(forwardAction);
        entries.add(saveAllAction);
        entries.add(markReadAction);
        entries.add(markUnreadAction);
        return entries;
    }
}
