/*
 * Builds the accounts list adapter by registering two row factories, one for account rows and one
 * for the placeholder row, and supplies AccountDiffCallback for computing list updates.
 */
package app.accounts.ui

import android.content.Context
import android.view.View
import adapter.list.ItemListAdapter
import app.model.AccountModel
import app.selection.diff.ItemDiffCallback
import com.garrito.kiteworks.R

class AccountsAdapter(
    context: Context,
    itemClickListener: AccountItemListener,
    emptyActionListener: View.OnClickListener
) : ItemListAdapter(context) {

    interface AccountItemListener {
        fun onMenuClick(view: View, accountModel: AccountModel)
        fun onItemClick(view: View, accountModel: AccountModel)
    }

    init {
        // Each factory is registered under its own view type number; the placeholder gets -1 as
        // its subtitle resource.
        registerFactory(AccountAdapterItem(itemClickListener, 1028))
        registerFactory(
            EmptyAccountItem(
                1004,
                R.string.accounts_screen_empty_item_title,
                -1,
                R.string.accounts_screen_action_item_empty_text,
                emptyActionListener
            )
        )
    }

    override fun createDiffCallback(): ItemDiffCallback {
        return AccountDiffCallback()
    }
}
