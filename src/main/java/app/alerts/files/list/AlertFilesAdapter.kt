/*
 * Feeds a RecyclerView one row per AlertFileModel, creating and binding holders through
 * AlertFileViewHolder.
 */
package app.alerts.files.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model.AlertFileModel

class AlertFilesAdapter : RecyclerView.Adapter<AlertFileViewHolder>() {

    private val items = ArrayList<AlertFileModel>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AlertFileViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlertFileViewHolder.create(parent)

    /**
     * Copies the list into its own store, so later changes to the caller's list don't show. An
     * empty list clears all rows.
     */
    fun setItems(list: ArrayList<AlertFileModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
