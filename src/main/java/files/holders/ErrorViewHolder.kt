/*
 * Inflates the error row through its companion create method and binds an ErrorItem's message and
 * hint into two text views.
 */
package files.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ResourceIds
import com.garrito.kiteworks.R
import adapter.error.items.ErrorItem

/**
 *	Shows an error message and hint in a list.
 */
class ErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object ErrorViewHolderFactory {
        fun create(parent: ViewGroup): ErrorViewHolder {
            // attachToRoot is false since RecyclerView adds the row to the list itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_error_view_item, parent, false)
            return ErrorViewHolder(view)
        }
    }

    fun bind(item: ErrorItem) {
        with(itemView) {
            // Both views are set on every bind, replacing anything a recycled row showed.
            findViewById<TextView>(ResourceIds.error_content_text).setText(item.message)
            findViewById<TextView>(ResourceIds.error_content_hint).setText(item.hint)
        }
    }
}
