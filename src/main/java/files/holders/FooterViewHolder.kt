/*
 * Inflates a blank footer row and, on bind, sizes it to the item's height.
 */
package files.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrito.kiteworks.R
import adapter.footer.items.FooterItem

/**
 *	Blank footer whose height comes from the item.
 */
class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object FooterViewHolderFactory {
        fun create(parent: ViewGroup): FooterViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false)
            return FooterViewHolder(view)
        }
    }

    fun bind(item: FooterItem) {
        with(itemView) {
            // Fresh LayoutParams replace the inflated ones: the width matches the parent, the
            // height is item.height in pixels, and any margins from the layout are dropped.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item.height)
        }
    }
}
