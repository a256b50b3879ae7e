/*
 * Adapts EmptyItem entries into the placeholder row, taking the title, subtitle and action string
 * resources given at construction instead of those in the bound item.
 */
package app.accounts.ui

import adapter.empty.items.EmptyItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.selection.adapter.BaseItemAdapter
import app.selection.item.SelectableItem
import com.garrito.kiteworks.R

class EmptyAccountItem(
    viewType: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
    @StringRes val actionTextRes: Int,
    private val addNewAccountListener: View.OnClickListener
) : BaseItemAdapter<EmptyItem, AccountEmptyViewHolder>(viewType) {

    override fun bind(
        item: EmptyItem,
        holder: AccountEmptyViewHolder,
        mainList: List<SelectableItem>
    ) {
        // The item argument is ignored: each bind builds a fresh EmptyItem with blue color, and
        // the new-account listener goes to the action text.
        holder.bind(
            EmptyItem(
                -1,
                titleRes,
                subtitleRes,
                R.color.blue,
                actionTextRes
            ),
            addNewAccountListener
        )
    }

    override fun createViewHolder(
        parent: ViewGroup,
        list: List<SelectableItem>
    ): AccountEmptyViewHolder {
        return AccountEmptyViewHolder.create(parent)
    }
}
