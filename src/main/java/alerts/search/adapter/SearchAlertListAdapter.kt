/*
 * Shows alert search results in a RecyclerView, keeping the current rows in an AsyncListDiffer
 * that every count, view type and bind lookup reads. Row creation and binding go to the
 * dispatcher, and each bind reports its position to the near-end loader. Callers fill the list
 * through setItems, showEmptyState or clear.
 */
package alerts.search.adapter

import adapter.empty.items.EmptyItem
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.alerts.list.AlertDiffCallback
import app.alerts.list.AlertItemListener
import app.alerts.list.nearend.AlertItemDispatcher
import app.alerts.list.nearend.NearEndLoader
import app.selection.item.SelectableItem
import com.garrito.kiteworks.R

internal class SearchAlertListAdapter(
    context: Context,
    itemClickListener: AlertItemListener,
    nearEndListener: NearEndLoader.NearEndListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, AlertDiffCallback())
    private val nearEndHelper = NearEndLoader(context, nearEndListener)
    private val itemDelegate = AlertItemDispatcher(itemClickListener)

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        itemDelegate.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Checked after binding with the current size, so the loader sees each position as it
        // appears on screen.
        itemDelegate.bindViewHolder(differ.currentList[position], holder)
        nearEndHelper.checkNearEnd(position, differ.currentList.size)
    }

    fun clear() {
        // Once the diff finishes, the item count drops to zero.
        differ.submitList(arrayListOf())
    }

    fun setItems(list: List<SelectableItem>, setEmptyView: Boolean) {
        // Loading is set to the opposite of setEmptyView before either branch runs.
        nearEndHelper.setLoading(!setEmptyView)
        if (list.isEmpty()) {
            showEmptyState(R.string.alerts_screen_list_empty_state_message)
        } else {
            // The list is non-empty in this branch, so this always passes false.
            nearEndHelper.setLoadMoreEnabled(list.isEmpty())

            differ.submitList(nearEndHelper.withFooter(list, setEmptyView))
        }
    }

    fun showEmptyState(
        @StringRes titleRes: Int = R.string.emptyState_default_title,
        @StringRes messageRes: Int = R.string.emptyState_default_message,
        @ColorRes colorRes: Int = -0x1,
        @StringRes actionRes: Int = -0x1
    ) {
        // The list is replaced by this single row. Loading is switched off and load-more switched
        // on before it is submitted.
        val emptyItem = EmptyItem(-0x1, titleRes, messageRes, colorRes, actionRes)
        nearEndHelper.run {
            setLoading(false)
            setLoadMoreEnabled(true)
        }
        differ.submitList(listOf<SelectableItem>(emptyItem))
    }
}
