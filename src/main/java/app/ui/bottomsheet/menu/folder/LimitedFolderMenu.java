/*
 * Folder menu that inherits every item and rule from FolderMenu but lists only invite, manage
 * members, the two favourite items and rename. Info, notifications, delete and move never reach
 * the sheet.
 */
package app.ui.bottomsheet.menu.folder;

import app.model.QueueItem;
import app.session.UserSession;

import java.util.ArrayList;

public class LimitedFolderMenu extends FolderMenu {

    public LimitedFolderMenu(UserSession userSession) {
        super(userSession);
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(folderInvite);
        groupItems.add(manageMembers);
        groupItems.add(markFavorite);
        groupItems.add(unmarkFavorite);
        groupItems.add(rename);
        return groupItems;
    }
}
