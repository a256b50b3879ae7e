/*
 * Folder menu that adds multi-select and sort entries to FolderMenu. It registers their rules
 * after the parent's and inserts the two entries just after the info item in the inherited list.
 */
package app.ui.bottomsheet.menu.folder;

import com.garrito.kiteworks.R;

import app.state.rule.FolderStateRule;
import app.folder.filter.session.CompositeRule;
import app.model.QueueItem;
import app.session.UserSession;

import java.util.ArrayList;

public class SortableFolderMenu extends FolderMenu {

    public QueueItem folderSort 				= new QueueItem(262, 				R.drawable.ic_action_sort_by_normal, 	 			R.string.bottomSheetMenu_folderSort);
    public QueueItem multiSelect				= new QueueItem(263, 				R.drawable.ic_action_multiselect, 		   			R.string.bottomSheetMenu_multiSelect);


    public SortableFolderMenu(UserSession userSession) {
        super(userSession);
        this.register(multiSelect, 			new CompositeRule());
        this.register(folderSort, new FolderStateRule());
    }


    @Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = super.createMenuItems();
        // Both go right after the info item: multi-select first, then sort
        groupItems.add(1, folderSort);
        // Inserting at the same index pushes folderSort from 1 to 2, so the list starts
        // folderInfo, multiSelect, folderSort, folderInvite; swapping these two calls swaps their
        // places.
        groupItems.add(1, multiSelect);

        return groupItems;
    }

}
