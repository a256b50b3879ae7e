/*
 * Decides which transfer rows must be rebound after a list update: file rows count as unchanged
 * while their loading state matches, and other rows use the base rules.
 */
package app.di.factory

import android.os.Bundle
import app.model.FileItem
import app.selection.diff.ItemDiffCallback

class TransferDiffCallback : ItemDiffCallback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return if (oldItem is FileItem && newItem is FileItem) {
            // A FileItem whose loadingState is equal counts as unchanged even if its other fields
            // differ.
            return (oldItem.loadingState == newItem.loadingState)
        } else {
            super.areContentsTheSame(oldItemPosition, newItemPosition)
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        val bundle = Bundle()
        return bundle
    }
}
