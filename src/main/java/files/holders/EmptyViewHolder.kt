/*
 * Inflates the empty-list row through its companion create method. It binds an EmptyItem by
 * showing its text resource and clearing both hint views.
 */
package files.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ResourceIds
import com.garrito.kiteworks.R
import adapter.empty.items.EmptyItem

/**
 *	Shows the empty-state text of a list.
 */
class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object EmptyViewHolderFactory {
        fun create(parent: ViewGroup): EmptyViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_empty_view_item, parent, false)
            return EmptyViewHolder(view)
        }
    }

    fun bind(item: EmptyItem) {
        with(itemView) {
            // An id of 0 or below means no text, so the view is cleared rather than keeping a
            // recycled row's text.
            if (item.textResId > 0) {
                findViewById<TextView>(ResourceIds.empty_content_text).setText(item.textResId)
            } else {
                findViewById<TextView>(ResourceIds.empty_content_text).text = ""
            }
            findViewById<TextView>(ResourceIds.empty_content_hint_action).text = ""
            findViewById<TextView>(ResourceIds.empty_content_hint).text = ""
        }
    }
}
