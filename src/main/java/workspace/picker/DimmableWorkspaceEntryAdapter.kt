package workspace.picker

import app.folder.listener.FolderContentCallbacks
import app.model.FileItem
import app.selection.item.SelectableItem
import app.workspace.entry.file.FileEntryDelegate
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder

/**
 * An entry adapter that dims entries which are not enabled and starts the
 * default click action only for enabled ones.
 */
internal class DimmableWorkspaceEntryAdapter(
    viewType: Int,
    listener: FolderContentCallbacks?,
    isMenuEnabled: Boolean,
    showFolders: Boolean,
    isActionMode: Boolean,
    private val enabled: Boolean
) : FileEntryDelegate(
    viewType,
    listener,
    isMenuEnabled,
    showFolders,
    isActionMode,
    enabled,
    true
) {

    /**
     * Bind fileEntry data to the detailed fileEntry view.
     *
     * @param fileEntry fileEntry contents
     * @param holder    entry fileEntry detail [WorkspaceEntryViewHolder]
     */
    override fun bind(
        fileEntry: FileItem,
        holder: WorkspaceEntryViewHolder,
        mainList: MutableList<out SelectableItem?>
    ) {
        // bind other elements with helper method
        super.bind(fileEntry, holder, mainList)

        // dim the entry if not enabled
        if (!enabled) {
            // Enabled is fixed for the adapter, so either every entry is dimmed or none is;
            // enabled entries keep the alpha they already have.
            holder.itemView.alpha = 0.5f
        }
    }

    /**
     * If fileEntry is allowed, click through to the default click action.
     *
     * @param position current fileEntry position
     */
    override fun onItemTapped(position: Int, mainList: List<FileItem>) {
        // activate if enabled
        if (enabled) {
            // Taps on disabled entries are dropped silently, with no callback to the listener.
            super.onItemTapped(position, mainList)
        }
    }
}
