/*
 * Tells DiffUtil that two entries are the same row when view type and itemId match, and that the
 * row's content changed when the items are unequal.
 */
package app.alerts.list

import androidx.recyclerview.widget.DiffUtil
import app.selection.item.SelectableItem

class AlertDiffCallback : DiffUtil.ItemCallback<SelectableItem>() {

    override fun areItemsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
        return oldItem.viewType == newItem.viewType && oldItem.itemId == newItem.itemId

    }

    override fun areContentsTheSame(oldItem: SelectableItem, newItem: SelectableItem): Boolean {
        return oldItem == newItem
    }

}
