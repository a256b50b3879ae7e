/*
 * Mail detail menu for a trashed message, listing only restore and permanently delete, both
 * registered in MailDetailsMenu with the shared Active resolver.
 */
package app.ui.menu.mail;

import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class MailTrashMenu extends MailDetailsMenu {

    public MailTrashMenu(final UserSession session) {
        super(session);
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        final ArrayList<QueueItem> entries = new ArrayList<>();
        entries.add(restoreAction);
        entries.add(permanentlyDeleteAction);
        return entries;
    }
}
