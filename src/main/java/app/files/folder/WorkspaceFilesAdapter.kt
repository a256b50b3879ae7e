/*
 * Shows a list of file rows followed by at most two extra rows: an empty-state row when there are
 * no files, otherwise an optional loading row plus a footer. updateFiles builds the new row list,
 * diffs it against the current rows with FileDiffCallback, then swaps the rows in and sends the
 * changes to the RecyclerView. Creating and binding both switch on each row's viewType, so every
 * row type needs a branch in both. Each bind also checks shouldLoadMore and may call
 * sharedListener.onNearEnd. isEmpty, set by updateFiles, controls both the footer and the
 * load-more checks.
 */
package app.files.folder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.folder.listener.FolderContentCallbacks
import app.model.FileItem
import app.selection.item.SelectableItem
import app.ui.common.DeviceUtils
import app.workspace.entry.file.FileEntryDelegate
import adapter.empty.items.EmptyItem
import adapter.footer.items.FooterItem
import adapter.progress.items.ProgressItem
import com.garrito.kiteworks.R
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder
import files.holders.EmptyViewHolder
import files.holders.FooterViewHolder
import files.holders.ProgressViewHolder

class WorkspaceFilesAdapter(context: Context,
                        private val sharedListener: SharedAdapterListener,
                        folderContentListener: FolderContentCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val isTablet = DeviceUtils.isTablet(context)
    /**
     * One delegate both creates and binds FILE_ITEM rows, so the settings given here apply to
     * every file row.
     */
    private val fileViewHolderFactory = FileEntryDelegate(FILE_ITEM, folderContentListener, isTablet, true, true, false, false)
    private val listItemHeight: Int = getListItemHeight(context)
    private val footerItem: FooterItem = FooterItem(listItemHeight)
    /**
     * Starts true, so no load-more request is made before the first updateFiles call.
     */
    var isEmpty: Boolean = true
    private val data: MutableList<SelectableItem> = ArrayList()
    private val moreItem: ProgressItem
    private val emptyStateItem: EmptyItem

    init {
        this.moreItem = ProgressItem(true, listItemHeight)
        this.emptyStateItem = EmptyItem(-1, R.string.shared_files_screen_list_empty_state_message, -1, -1, -1)
    }

    private fun getListItemHeight(context: Context): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.list_item_height)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].viewType
    }

    /**
     * The count includes the loading and footer rows. For example, with 25 rows, positions 15 to
     * 24 return true; with 8 rows, every position returns true because there are fewer than ten.
     */
    fun shouldLoadMore(position: Int): Boolean {
        if (!isEmpty) {
            val remaining = 10
            val enoughItems = itemCount >= remaining
            if (!enoughItems || position >= itemCount - remaining) return true
        }
        return false
    }

    fun updateFiles(newItems: List<FileItem>, showProgressItem: Boolean) {
        this.isEmpty = newItems.isEmpty()
        // Copying the files means appending the extra rows never changes the caller's list.
        val newData = ArrayList<SelectableItem>(newItems)

        when {
            newData.size == 0 -> // Empty state item
                newData.add(emptyStateItem)
            showProgressItem -> // More items to be loaded
                newData.add(moreItem)
        }

        // The footer only follows a non-empty list
        if (!isEmpty) newData.add(footerItem)

        // The callback keeps a reference to the live data list, so the diff must be calculated
        // before data is cleared. Clearing first would make the old list look empty. Move
        // detection is turned off.
        val diffCallback = FileDiffCallback(data, newData)
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        data.clear()
        data.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (data[position].viewType) {
            // An empty payload list asks for a full bind of the file row.
            FILE_ITEM -> fileViewHolderFactory.bind(data[position] as FileItem, holder as WorkspaceEntryViewHolder, emptyList())
            FOOTER -> onBindFooterViewHolder(holder)
            PROGRESS -> onBindProgressViewHolder(holder)
            EMPTY -> onBindEmptyViewHolder(holder)
            else -> throw RuntimeException("This view type is not supported")
        }

        // This runs after binding any row type, including the footer and loading rows, so the
        // listener can be called on every bind within the last ten positions.
        if (shouldLoadMore(position)) sharedListener.onNearEnd()
    }

    private fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as FooterViewHolder).bind(this.footerItem)
    }

    private fun onBindProgressViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as ProgressViewHolder).bind(this.moreItem)
    }

    private fun onBindEmptyViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as EmptyViewHolder).bind(this.emptyStateItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder

        when (viewType) {
            // The delegate receives the live data list, not a copy.
            FILE_ITEM -> viewHolder = fileViewHolderFactory.createViewHolder(parent, data)
            FOOTER -> viewHolder = FooterViewHolder.create(parent)
            PROGRESS -> viewHolder = ProgressViewHolder.create(parent)
            EMPTY -> viewHolder = EmptyViewHolder.create(parent)
            else -> throw RuntimeException("This view type is not supported")
        }

        return viewHolder
    }

    internal class FileDiffCallback(private val oldEntries: List<SelectableItem>, private val newEntries: List<SelectableItem>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldEntries.size
        }

        override fun getNewListSize(): Int {
            return newEntries.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldEntry = oldEntries[oldItemPosition]
            val newEntry = newEntries[newItemPosition]
            // Rows match only when both their view type and their itemId are equal. A row whose
            // type changes is handled as a removal plus an insertion.
            return oldEntry.viewType == newEntry.viewType && oldEntry.itemId == newEntry.itemId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldEntry = oldEntries[oldItemPosition]
            val newEntry = newEntries[newItemPosition]

            // Rows that are not files always count as unchanged, so the diff only inserts, removes
            // or moves them and never rebinds them.
            return if (oldEntry is FileItem && newEntry is FileItem)
                areFilesEqual(oldEntry, newEntry)
            else true
        }

        internal fun areFilesEqual(oldFile: FileItem, newFile: FileItem): Boolean {
            // Only the versions flag and loadingState are compared, so changes to other fields of
            // a row with the same id do not cause a rebind.
            return oldFile.hasVersions() == newFile.hasVersions() && oldFile.loadingState == newFile.loadingState
        }

    }

    interface SharedAdapterListener {
        fun onNearEnd()
    }

    companion object {
        /**
         * Row creation and binding switch on these values; any other viewType throws a
         * RuntimeException.
         */
        private const val FILE_ITEM = 1010
        private const val FOOTER = 1002
        private const val PROGRESS = 1003
        private const val EMPTY = 1004
    }

}
