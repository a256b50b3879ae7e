/*
 * File menu variant that keeps all of FileMenu's items and rules but lists only six entries: send,
 * the two offline items, open-in, delete and rename, in that order.
 */
package app.ui.bottomsheet.menu.file;

import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class RestrictedFileMenu extends FileMenu {

    public RestrictedFileMenu(UserSession session) {
        super(session);
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(sendFile);
        groupItems.add(makeOffline);
        groupItems.add(removeOffline);
        groupItems.add(openIn);
        groupItems.add(delete);
        groupItems.add(rename);
        return groupItems;
    }
}
