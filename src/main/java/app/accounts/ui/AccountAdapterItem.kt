/*
 * Adapts AccountModel items for the shared list adapter: each row gets an AccountViewHolder from
 * create, and bind hands the model to it together with the account click listener given at
 * construction.
 */
package app.accounts.ui

import android.view.ViewGroup
import app.model.AccountModel
import app.selection.adapter.BaseItemAdapter
import app.selection.item.SelectableItem

class AccountAdapterItem(
    private val clickListener: AccountsAdapter.AccountItemListener,
    viewType: Int
) : BaseItemAdapter<AccountModel, AccountViewHolder>(viewType) {
    override fun bind(item: AccountModel, holder: AccountViewHolder, mainList: List<SelectableItem>) {
        holder.bind(item, clickListener)
    }

    override fun createViewHolder(parent: ViewGroup, list: List<SelectableItem>): AccountViewHolder {
        return AccountViewHolder.create(parent)
    }
}
