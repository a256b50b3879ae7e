/*
 * Builds the folder bottom-sheet menu by pairing nine items with visibility rules for a FolderItem
 * and setting their display order in createMenuItems. The rules for rename and notification
 * management receive the user session, and the info item uses a shared always-show instance.
 * Subclasses reuse these fields and rules and either replace the list or insert into it.
 */
package app.ui.bottomsheet.menu.folder;

import com.garrito.kiteworks.R;

import app.folder.filter.session.DeleteRule;
import app.folder.filter.session.FavoriteEnabledRule;
import app.folder.filter.session.FavoriteRule;
import app.folder.filter.session.InviteRule;
import app.folder.filter.session.ManageMembersRule;
import app.folder.filter.session.MoveMembersRule;
import app.folder.filter.session.NotOwnedFilter;
import app.folder.filter.session.RenamableFilter;
import app.menu.sheet.MenuVisibilityRegistry;
import app.menu.sheet.VisibilityResolver;
import app.model.FolderItem;
import app.model.QueueItem;
import app.session.UserSession;

import java.util.ArrayList;

public class FolderMenu extends MenuVisibilityRegistry<FolderItem> {
    /**
     * Instance fields are initialised before the constructor body runs, so subclasses see them
     * populated. Move here uses code 256 rather than the file menu's 137, while delete and rename
     * share codes 1 and 10 with it.
     */
    public QueueItem folderInfo                       = new QueueItem(260, R.drawable.ic_info_blue, R.string.bottomSheetMenu_folderInfo);
    public QueueItem folderInvite                     = new QueueItem(257, R.drawable.ic_action_invite_normal, R.string.bottomSheetMenu_folderInvite);
    public QueueItem manageMembers                    = new QueueItem(258, R.drawable.ic_action_manage_members_normal, R.string.bottomSheetMenu_folderManageMembers);
    public QueueItem markFavorite                     = new QueueItem(5, R.drawable.ic_action_favorite_normal, R.string.bottomSheetMenu_folderMarkAsFavorite);
    public QueueItem unmarkFavorite                   = new QueueItem(6, R.drawable.ic_action_unfavorite_normal, R.string.bottomSheetMenu_folderRemoveAsFavorite);
    public QueueItem manageNotifications              = new QueueItem(268,  R.drawable.ic_manage_notifications, R.string.bottomSheetMenu_folderManageNotifications);
    /**
     * Built without a text colour argument, unlike the delete item in the file menu.
     */
    public QueueItem delete                           = new QueueItem(1, R.drawable.ic_action_delete_normal, R.string.bottomSheetMenu_delete);
    public QueueItem rename                           = new QueueItem(10, R.drawable.ic_rename, R.string.bottomSheetMenu_rename);
    public QueueItem move                             = new QueueItem(256, R.drawable.ic_action_move_normal, R.string.bottomSheetMenu_folderMove);

    public FolderMenu(UserSession userSession) {
        // Shared rule instance that always shows the item
        this.register(folderInfo, VisibilityResolver.Active.getInstance());
        this.register(move, new MoveMembersRule());
        this.register(folderInvite, new InviteRule());
        this.register(manageMembers, new ManageMembersRule());
        this.register(markFavorite, new FavoriteRule());
        this.register(unmarkFavorite, new FavoriteEnabledRule());
        this.register(rename, new RenamableFilter(userSession));
        this.register(manageNotifications, new NotOwnedFilter(userSession));
        this.register(delete, new DeleteRule());
    }

    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(folderInfo);
        groupItems.add(folderInvite);
        groupItems.add(manageMembers);
        groupItems.add(markFavorite);
        groupItems.add(unmarkFavorite);

        groupItems.add(rename);
        groupItems.add(manageNotifications);
        groupItems.add(delete);
        groupItems.add(move);
        return groupItems;
    }

}
