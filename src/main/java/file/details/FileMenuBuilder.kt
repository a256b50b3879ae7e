/*
 * Defines five transfer-queue actions, ties each to one rule through register in init, and returns
 * them in a fixed order from createMenuItems. The display order differs from the registration
 * order: go-to-folder is registered last but listed before more-options. FileDetailsSheet calls
 * getVisibleItemsFor on this builder to get the subset to show for a file.
 */
package file.details

import com.garrito.kiteworks.R
import app.folder.filter.state.AlwaysActiveRule
import app.folder.filter.state.CancelledTaskRule
import app.folder.filter.state.FinishedTaskRule
import app.folder.filter.state.NotFinishedRule
import app.folder.filter.state.TaskActiveRule
import app.model.QueueItem
import app.session.prefs.UserSession
import app.ui.bottomsheet.menu.file.FileMenu

/**
 * Bottom sheet menu for transfer queue items.
 * Each action is registered with the rule that decides when it is shown;
 * [createMenuItems] gives the order of the actions.
 */
class FileMenuBuilder(userSession: UserSession) : FileMenu(userSession) {

    private val removeFromTransferItem = QueueItem(
        133,
        R.drawable.ic_action_remove_from_list,
        R.string.bottomSheetMenu_remove_from_transfer
    )

    private val cancelTransferItem = QueueItem(
        134,
        R.drawable.ic_cancel_transfer,
        R.string.bottomSheetMenu_cancel_file_transfer
    )

    private val retryTransferItem = QueueItem(
        135,
        R.drawable.ic_resume_transfer,
        R.string.bottomSheetMenu_retry_transfer
    )

    private val moreOptionsItem = QueueItem(
        136,
        R.drawable.ic_tool_more_actions_active,
        R.string.bottomSheetMenu_more_options
    )

    private val goToFolderItem = QueueItem(
        9,
        R.drawable.ic_go_to_folder,
        R.string.bottomSheetMenu_go_to_folder
    )

    init {
        register(removeFromTransferItem, FinishedTaskRule())
        register(cancelTransferItem, TaskActiveRule())
        register(retryTransferItem, CancelledTaskRule())
        register(moreOptionsItem, NotFinishedRule())
        register(goToFolderItem, AlwaysActiveRule())
    }

    /**
     * Builds a new list on each call, so a caller can reorder or trim it without touching the
     * builder; the QueueItem objects themselves are shared.
     */
    override fun createMenuItems(): ArrayList<QueueItem> {
        val menuItems = ArrayList<QueueItem>()

        menuItems.add(removeFromTransferItem)
        menuItems.add(cancelTransferItem)
        menuItems.add(retryTransferItem)
        menuItems.add(goToFolderItem)
        menuItems.add(moreOptionsItem)

        return menuItems
    }
}
