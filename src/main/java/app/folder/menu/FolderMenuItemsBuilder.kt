/*
 * Defines the four add actions of a folder's menu and pairs each with the rule that decides its
 * visibility. All four rules read the same UserSession.
 */
package app.folder.menu

import app.menu.sheet.MenuVisibilityRegistry
import app.model.QueueItem
import app.model.WorkspaceItem
import app.session.prefs.UserSession
import com.garrito.kiteworks.R

class FolderMenuItemsBuilder(private val accountPrefsDataSource: UserSession) :
    MenuVisibilityRegistry<WorkspaceItem>() {

    // The first argument of each item is its menu action id
    private var addFolderItem =
        QueueItem(261, R.drawable.ic_add_new_folder, R.string.fab_menu_create_folder)

    private var takePhotoItem =
        QueueItem(265, R.drawable.ic_add_from_camera, R.string.fab_menu_take_photo)

    private var chooseFromGalleryItem =
        QueueItem(264, R.drawable.ic_add_from_gallery, R.string.fab_menu_choose_from_gallery)

    private var chooseFromDeviceItem =
        QueueItem(266, R.drawable.ic_create_new_file, R.string.fab_menu_choose_from_device)

    /**
     * Registration order differs from display order; the list from createMenuItems runs folder,
     * photo, gallery, device.
     */
    init {
        register(chooseFromGalleryItem, GalleryVisibilityRule(accountPrefsDataSource))
        register(takePhotoItem, TakePhotoVisibilityRule(accountPrefsDataSource))
        register(chooseFromDeviceItem, AddFileVisibilityRule(accountPrefsDataSource))
        register(addFolderItem, AddFolderVisibilityRule(accountPrefsDataSource))
    }

    /**
     * Builds a new list on each call, holding the same four item instances registered in init.
     */
    override fun createMenuItems() = ArrayList<QueueItem>().apply {
        add(addFolderItem)
        add(takePhotoItem)
        add(chooseFromGalleryItem)
        add(chooseFromDeviceItem)
    }
}
