/*
 * Turns integer view type codes into view holders for the alerts list and binds items to them.
 * createViewHolder and bindViewHolder handle the same five codes, so a code added to one needs a
 * matching branch in the other. Only alert rows receive the click listener given at construction.
 */
package app.alerts.list.nearend

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.empty.items.EmptyItem
import adapter.error.items.ErrorItem
import adapter.footer.items.FooterItem
import adapter.progress.items.ProgressItem
import app.alerts.list.AlertItemListener
import app.alerts.list.holder.AlertViewHolder
import app.model.AlertModel
import app.selection.item.SelectableItem
import files.holders.EmptyViewHolder
import files.holders.ErrorViewHolder
import files.holders.FooterViewHolder
import files.holders.ProgressViewHolder

class AlertItemDispatcher(val itemClickListener: AlertItemListener) {

    fun bindViewHolder(item: SelectableItem, viewHolder: RecyclerView.ViewHolder) {
        // The casts assume that an item's viewType agrees with its class and with the holder
        // created for that code. A mismatch throws ClassCastException, and an unknown code throws
        // UnsupportedOperationException.
        when (item.viewType) {
            1002 ->
                (viewHolder as FooterViewHolder).bind(item as FooterItem)
            1003 ->
                (viewHolder as ProgressViewHolder).bind(item as ProgressItem)
            1004 ->
                (viewHolder as EmptyViewHolder).bind(item as EmptyItem)
            1005 ->
                (viewHolder as ErrorViewHolder).bind(item as ErrorItem)
            1029 ->
                (viewHolder as AlertViewHolder).bind(item as AlertModel,itemClickListener)
            else -> throw UnsupportedOperationException()
        }
    }

    @SuppressLint("SwitchIntDef")
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown code throws here rather than falling back to a default holder.
        return when (viewType) {
            1002 -> FooterViewHolder.create(parent)
            1003 -> ProgressViewHolder.create(parent)
            1004 -> EmptyViewHolder.create(parent)
            1005 -> ErrorViewHolder.create(parent)
            1029 -> AlertViewHolder.create(parent)
            else -> throw UnsupportedOperationException()
        }
    }

}
