/*
 * Adapts FileItem rows for the selection-aware base adapter. It builds each row holder through
 * TransferViewHolder.create and hands binding to that holder together with the stored listener.
 */
package app.di.factory

import android.view.ViewGroup
import app.di.factory.TransferAdapter.TransferClickListener as TransferItemActionListener
import app.model.FileItem
import app.selection.adapter.BaseItemAdapter
import app.selection.item.SelectableItem

class TransferItemDelegate(
    val transferAdapterClickListener: TransferItemActionListener,  // отсюда вызываем все колбэки: клики, действия и т.п.
    layoutID: Int
) : BaseItemAdapter<FileItem, TransferViewHolder>(layoutID) {
    // создание ViewHolder
    override fun createViewHolder(parent: ViewGroup, types: MutableList<SelectableItem>?): TransferViewHolder {
        return TransferViewHolder.create(parent)
    }

    override fun bind(
        item: FileItem,
        holder: TransferViewHolder,
        mainList: MutableList<SelectableItem>
    ) {
        // The surrounding mainList is ignored; each row binds only from its own item and the
        // shared listener.
        holder.bind(item, transferAdapterClickListener)
    }
}
