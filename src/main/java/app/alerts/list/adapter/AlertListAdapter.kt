/*
 * Drives the alert RecyclerView through an AsyncListDiffer, where each submission of alerts, an
 * empty state or an error replaces the differ's whole list. NearEndLoader holds the loading and
 * load-more flags and wraps non-empty lists with a footer. Each bind reports the position and list
 * size to NearEndLoader. AlertItemDispatcher creates and binds view holders by the view type of
 * the current list's items.
 */
package app.alerts.list.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import adapter.empty.items.EmptyItem
import adapter.error.items.ErrorItem
import app.alerts.list.AlertDiffCallback
import app.alerts.list.AlertItemListener
import app.alerts.list.nearend.AlertItemDispatcher
import app.alerts.list.nearend.NearEndLoader
import app.selection.item.SelectableItem
import com.garrito.kiteworks.R

class AlertListAdapter(context: Context,
                       itemClickListener: AlertItemListener,
                       nearEndListener: NearEndLoader.NearEndListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = AsyncListDiffer(this, AlertDiffCallback())
    private val loadingViewHolder = NearEndLoader(context, nearEndListener)
    private val itemBinder = AlertItemDispatcher(itemClickListener)

    /**
     * Loading is switched on while the refresh is incomplete, but an empty list then goes through
     * showEmptyState, which turns loading off again. A non-empty list is diffed in together with
     * the loader footer.
     */
    fun submitItems(items: List<SelectableItem>, isRefreshComplete: Boolean) {
        loadingViewHolder.setLoading(!isRefreshComplete)
        if (items.isEmpty()) {
            showEmptyState(R.string.alerts_screen_list_empty_state_message)
        } else {
            loadingViewHolder.setLoadMoreEnabled(items.isEmpty())
            differ.submitList(loadingViewHolder.withFooter(items, isRefreshComplete))
        }
    }

    /**
     * Works like submitItems, but action runs once the differ has committed the new list. On an
     * empty list the empty state is shown and action is never called.
     */
    fun submitItemsThen(items: List<SelectableItem>, isRefreshComplete: Boolean, action: () -> Unit) {
        loadingViewHolder.setLoading(!isRefreshComplete)
        if (items.isEmpty()) {
            showEmptyState(R.string.alerts_screen_list_empty_state_message)
        } else {
            loadingViewHolder.setLoadMoreEnabled(items.isEmpty())
            differ.submitList(loadingViewHolder.withFooter(items, isRefreshComplete),
                { action() })
        }
    }

    /**
     * Replaces the whole list with a single EmptyItem with id -1, stops loading and enables
     * load-more. The -1 defaults for icon color and button text are passed unchanged to EmptyItem.
     */
    fun showEmptyState(@StringRes title: Int = R.string.emptyState_default_title,
                       @StringRes message: Int = R.string.emptyState_default_message,
                       @ColorRes iconColor: Int = -1,
                       @StringRes btnText: Int = -1) {
        loadingViewHolder.setLoading(false)
        loadingViewHolder.setLoadMoreEnabled(true)
        differ.submitList(
                listOf(
                        EmptyItem(
                                -1,
                                title,
                                message,
                                iconColor,
                                btnText
                        )
                )
        )
    }

    /**
     * The error is shown only while loadMoreEnabled is true, which showEmptyState sets; otherwise
     * this call leaves the list as it is.
     */
    fun showError(message: String, hint: String) {
        if (loadingViewHolder.loadMoreEnabled) {
            loadingViewHolder.setLoading(false)
            differ.currentList.toMutableList().clear()
            differ.submitList(
                    listOf(
                            ErrorItem(
                                    message,
                                    hint
                            )
                    )
            )
        }
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        itemBinder.bindViewHolder(differ.currentList[position], holder)
        // Reporting the bound position and the current size on every bind lets the loader tell
        // when the user nears the end of the list.
        loadingViewHolder.checkNearEnd(position, differ.currentList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = itemBinder.createViewHolder(parent, viewType)
}
