/*
 * Shows one alert row. bind fills the title, user name and unread dot from an AlertModel and sends
 * body and share taps to the given listener. The companion inflates the row layout.
 */
package app.alerts.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.list.AlertItemListener
import app.model.AlertModel
import com.garrito.kiteworks.R

/**
 * Each of these properties runs findViewById on every access, and the !! throws if the inflated
 * layout lacks that id.
 */
private val View.alert_title get() = findViewById<android.widget.TextView>(R.id.alert_title)!!
private val View.alert_data get() = findViewById<android.widget.TextView>(R.id.alert_data)!!
private val View.alert_unread_indicator get() = findViewById<View>(R.id.alert_unread_indicator)!!
private val View.share_button get() = findViewById<View>(R.id.share_button)!!
private val View.item_alert_layout get() = findViewById<View>(R.id.item_alert_layout)!!

class AlertViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: AlertModel, itemClickListener: AlertItemListener) {
        itemView.alert_title.text = itemView.context.getString(R.string.alerts_screen_list_item_title, item.message)
        itemView.alert_data.text = item.username
        // INVISIBLE rather than GONE keeps the dot's space in the layout for read alerts.
        itemView.alert_unread_indicator.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE
        // Both listeners are set again on every bind, so a recycled holder reports the item it was
        // bound to last.
        itemView.share_button.setOnClickListener { itemClickListener.onShareClicked(item) }
        itemView.item_alert_layout.setOnClickListener { itemClickListener.onItemClicked(item) }
    }

    companion object AlertViewHolderFactory {
        fun create(parent: ViewGroup): AlertViewHolder {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            return AlertViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_alert, parent, false)
            )
        }
    }
}
