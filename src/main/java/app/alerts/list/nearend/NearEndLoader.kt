/*
 * Appends a spacer or loading row to the list given to the adapter. When scrolling nears the end,
 * it asks the listener for more items, once per setLoading(true).
 */
package app.alerts.list.nearend

import android.content.Context
import adapter.footer.items.FooterItem
import adapter.progress.items.ProgressItem
import app.selection.item.SelectableItem
import com.garrito.kiteworks.R

class NearEndLoader(context: Context, private val nearEndListener: NearEndListener) {

    val loadingItem = ProgressItem(true, context.resources.getDimensionPixelOffset(R.dimen.list_item_height))

    val spacerItem = FooterItem(context.resources.getDimensionPixelOffset(R.dimen.list_item_height))

    private var loading = false

    var loadMoreEnabled = true
        private set

    private var showSpacer: Boolean = true

    /**
     * The spacer is added only while loadMoreEnabled holds. The loading row is added only to a
     * non-empty list, so an empty list stays empty.
     */
    fun withFooter(list: List<SelectableItem>, shouldShowFooter: Boolean): ArrayList<SelectableItem> {
        val items = ArrayList<SelectableItem>(list)
        if (shouldShowFooter) {
            if (loadMoreEnabled) {
                items.add(spacerItem)
            }
        } else if (items.isNotEmpty()) {
            items.add(loadingItem)
        }
        return items
    }

    fun shouldShowFooter(): Boolean {
        return showSpacer
    }

    // Notifies the listener once when the last visible position comes within 10 items of the end.
    fun checkNearEnd(lastVisItem: Int, listSize: Int) {
        // This check runs only while loading is true and the spacer is off. Clearing loading turns
        // later calls into no-ops until setLoading(true) is called again.
        if (!loading) return
        if (!showSpacer) {
            // With listSize 25, the listener fires once lastVisItem reaches 15. A list of fewer
            // than 10 items fires at once.
            if (listSize < 10 || lastVisItem >= listSize - 10) {
                loading = false
                nearEndListener.onNearEnd()
            }
        }
    }

    fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.showSpacer = loadMoreEnabled
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }


    interface NearEndListener {
        fun onNearEnd()
    }

}
