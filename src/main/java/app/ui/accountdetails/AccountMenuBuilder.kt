/*
 * Defines the switch and remove actions for an account and registers both with the Active
 * visibility resolver, so getVisibleItemsFor filters them for each account.
 */
package app.ui.accountdetails

import app.menu.sheet.MenuVisibilityRegistry
import app.menu.sheet.VisibilityResolver
import app.model.AccountModel
import app.model.QueueItem
import com.garrito.kiteworks.R

/**
 * Menu builder for an account item in the account manager screen.
 */
class AccountMenuBuilder : MenuVisibilityRegistry<AccountModel>() {
    var switchItem = QueueItem(
            512,
            R.drawable.ic_account_icon,
            R.string.accounts_screen_action_switch)
    /**
     * The extra color resource makes the remove label use the delete-item text color.
     */
    var removeItem = QueueItem(
            513,
            R.drawable.ic_delete,
            R.string.accounts_screen_action_remove,
            R.color.bottom_sheet_delete_item_text_color)
    init {
        register(switchItem, VisibilityResolver.Active.getInstance())
        register(removeItem, VisibilityResolver.Active.getInstance())
    }

    /**
     * Returns a new list on each call, with the switch item first and the remove item second.
     */
    override fun createMenuItems(): List<QueueItem> = ArrayList<QueueItem>()
            .apply {
                add(switchItem)
                add(removeItem)
            }
}
