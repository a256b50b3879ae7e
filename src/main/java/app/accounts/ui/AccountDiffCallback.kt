/*
 * Decides whether a row needs redrawing after a list update: pairs that are selectable on both
 * sides are compared with ItemComparisons.itemsEqual, and every other pair with equals.
 */
package app.accounts.ui

import app.selection.diff.ItemComparisons
import app.selection.diff.ItemDiffCallback

class AccountDiffCallback : ItemDiffCallback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem.isSelectable() && newItem.isSelectable()) {
            ItemComparisons.itemsEqual(oldItem, newItem)
        } else {
            oldItem == newItem
        }
    }
}
