/*
 * Renders transfer rows through one registered item delegate that reports taps to the
 * TransferClickListener, and diffs list updates with TransferDiffCallback.
 */
package app.di.factory

import android.content.Context
import android.view.View
import adapter.list.ItemListAdapter
import app.model.FileItem
import app.selection.diff.ItemDiffCallback
import com.garrito.kiteworks.R

class TransferAdapter(context: Context, private val clickListener: TransferClickListener) : ItemListAdapter(context) {

    init {
        registerFactory(TransferItemDelegate(clickListener, 1010))
    }

    override fun createDiffCallback(): ItemDiffCallback {
        return TransferDiffCallback()
    }

    override fun showEmptyState(backgroundIconRes: Int, titleRes: Int, messageRes: Int, buttonTitleRes: Int, buttonStrokeRes: Int) {
        // Ignores the passed resources and shows only the transfer empty-list title, with -1 for
        // the icon, message, button title and stroke.
        super.showEmptyState(-1, R.string.transfer_message_empty_list, -1, -1, -1)
    }

    interface TransferClickListener {
        fun onItemClick(view: View, fileItem: FileItem)
        fun onItemAction(view: View, fileItem: FileItem)
    }
}
