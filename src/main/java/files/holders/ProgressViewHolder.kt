/*
 * Inflates a progress footer row. On bind, it sets the row's height from the item and shows the
 * bar only while the item is loading.
 */
package files.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.crypto.ResourceIds
import com.garrito.kiteworks.R
import adapter.progress.items.ProgressItem

/**
 *	List footer with a progress bar shown while loading.
 */
class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object ProgressViewHolderFactory {
        fun create(parent: ViewGroup): ProgressViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_footer_progress_bar, parent, false)
            return ProgressViewHolder(view)
        }
    }

    fun bind(item: ProgressItem) {
        with(itemView) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
            // With GONE the bar takes no room, but the row keeps the height set above, so the
            // footer space stays.
            findViewById<ProgressBar>(ResourceIds.progressBar).visibility = if (item.isLoading) View.VISIBLE else View.GONE
        }
    }
}
