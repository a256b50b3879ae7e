/*
 * Builds the file bottom-sheet menu. Each item field pairs a numeric code, an icon and a label,
 * and the constructor registers most of them with a rule object from the registry base that
 * decides, for a given FileItem, whether that entry is shown. createMenuItems then sets the
 * display order, which differs from both the field order and the registration order. The user
 * session reaches only the rule for the open-in entry.
 */
package app.ui.bottomsheet.menu.file;

import com.garrito.kiteworks.R;

import app.folder.filter.state.AlwaysActiveFilter;
import app.folder.filter.state.AttachmentSendRule;
import app.folder.filter.state.CopyableRule;
import app.folder.filter.state.DeletableFilter;
import app.folder.filter.state.DeletableRule;
import app.folder.filter.state.DownloadRule;
import app.folder.filter.state.LockRule;
import app.folder.filter.state.MovableRule;
import app.folder.filter.state.RecoverableRule;
import app.folder.filter.state.SendRule;
import app.folder.filter.state.ShareableRule;
import app.folder.filter.state.UnlockRule;
import app.menu.sheet.MenuVisibilityRegistry;
import app.model.FileItem;
import app.model.QueueItem;
import app.session.prefs.UserSession;

import java.util.ArrayList;

public class FileMenu extends MenuVisibilityRegistry<FileItem> {
	/**
	 * Instance fields, so every FileMenu, subclasses included, owns its own item objects. The
	 * numeric codes are distinct within this menu, and some, such as 1 for delete and 10 for
	 * rename, reappear in the folder menu.
	 */
	public QueueItem fileInfo					= new QueueItem(130, 		R.drawable.ic_info_blue, 							R.string.bottomSheetMenu_fileInfo);
	public QueueItem sendFile					= new QueueItem(4, 					R.drawable.ic_action_send_file_normal, 				R.string.bottomSheetMenu_sendFile);
	public QueueItem copy						= new QueueItem(128, 					R.drawable.ic_action_copy_normal, 					R.string.bottomSheetMenu_fileCopy);
	public QueueItem move						= new QueueItem(137, 					R.drawable.ic_action_move_normal, 					R.string.bottomSheetMenu_fileMove);
	public QueueItem makeOffline				= new QueueItem(2, 	R.drawable.ic_action_available_offline_normal, 		R.string.bottomSheetMenu_makeAvailableOffline);
	public QueueItem removeOffline				= new QueueItem(3,	R.drawable.ic_action_remove_from_offline_normal,	R.string.bottomSheetMenu_removeAvailableOffline);
	public QueueItem lockFile					= new QueueItem(7, 					R.drawable.ic_action_lock_normal, 					R.string.bottomSheetMenu_lockFile);
	public QueueItem unlockFile				= new QueueItem(8, 				R.drawable.ic_action_unlock_normal, 				R.string.bottomSheetMenu_unlockFile);
	public QueueItem openIn					= new QueueItem(129, 				R.drawable.ic_action_open_in_normal, 				R.string.bottomSheetMenu_fileOpenIn);
	/**
	 * The only file item built with a fourth argument, a colour resource for its text.
	 */
	public QueueItem delete					= new QueueItem(1, 		R.drawable.ic_action_delete_normal, 				R.string.bottomSheetMenu_delete, R.color.bottom_sheet_delete_item_text_color);
	public QueueItem removeFromRecent			= new QueueItem(132, 	R.drawable.ic_action_remove_from_list, 				R.string.bottomSheetMenu_removeFromRecent);
	public QueueItem removeAccess				= new QueueItem(138, 		R.drawable.ic_leave_folder, 				R.string.bottomSheetMenu_remove_access);
	public QueueItem rename					= new QueueItem(10, 				R.drawable.ic_rename, 								R.string.bottomSheetMenu_rename);

	/**
	 * Registration runs in the constructor body, after all field initializers have run, so every
	 * item passed here is already non-null. A subclass constructor body runs only after these
	 * twelve registrations.
	 */
	public FileMenu(UserSession userSession) {
		this.register(fileInfo, 			new AlwaysActiveFilter());
		this.register(sendFile, 			new SendRule());
		this.register(copy, 				new CopyableRule());
		this.register(move, 				new MovableRule());
		this.register(makeOffline, 			new DownloadRule());
		this.register(removeOffline, 		new ShareableRule());
		this.register(lockFile, 			new LockRule());
		this.register(unlockFile, 			new UnlockRule());
		this.register(openIn, 				new AttachmentSendRule(userSession));
		this.register(delete, 				new DeletableRule());
		this.register(removeFromRecent,		new RecoverableRule());
		this.register(rename, 				new DeletableFilter());
	}

	@Override
    public ArrayList<QueueItem> createMenuItems() {
        ArrayList<QueueItem> groupItems = new ArrayList<>();
        groupItems.add(fileInfo);
        groupItems.add(sendFile);
        groupItems.add(makeOffline);
        groupItems.add(removeOffline);
        groupItems.add(lockFile);
        groupItems.add(unlockFile);
        groupItems.add(removeFromRecent);
        groupItems.add(openIn);
        groupItems.add(delete);
        groupItems.add(copy);
        groupItems.add(move);
		groupItems.add(rename);
		return groupItems;
    }
}
