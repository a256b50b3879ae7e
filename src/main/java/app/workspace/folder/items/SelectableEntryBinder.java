/*
 * Extends the shared folder-row binder so that the row's action-menu image becomes a check mark,
 * shown only on the selected folder. It also swaps dividers on the last folder. PickerAdapter
 * keeps checkedId and lastId up to date.
 */
package app.workspace.folder.items;

import android.view.View;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.folder.listener.FolderContentCallbacks;
import app.model.FolderItem;
import app.selection.item.SelectableItem;
import workspace.row.folder.FolderEntryItem;

import java.util.List;

public class SelectableEntryBinder extends FolderEntryItem {

    public String checkedId;
    public String lastId;

    public SelectableEntryBinder(int entryViewType, FolderContentCallbacks listener, boolean allowDOCGrouping, boolean selectable, boolean navigable, boolean scheduled) {
        super(entryViewType, listener, allowDOCGrouping, selectable, navigable, scheduled);
    }

    @Override
    public void bind(@NonNull FolderItem item, @NonNull WorkspaceEntryViewHolder holder, @NonNull List<SelectableItem> items) {
        // The parent binds first and these lines then override the menu icon and the divider
        // visibility it may have set.
        super.bind(item, holder, items);
        holder.entryActionsMenu.setImageResource(R.drawable.ic_check_blue);
        // Hidden with GONE on unchecked rows, so the check takes no space there.
        holder.entryActionsMenu.setVisibility(item.getItemId().equals(checkedId) ? View.VISIBLE : View.GONE);
        // On the last folder the regular divider is made INVISIBLE, keeping its space, and
        // lastItemDivider is shown. Every other row gets the reverse. Example: with lastId "C",
        // row C shows only the last-item divider.
        holder.itemDivider.setVisibility((item.getItemId().equals(lastId)) ? View.INVISIBLE : View.VISIBLE);
        holder.lastItemDivider.setVisibility((item.getItemId().equals(lastId)) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLastId(String id) {
        lastId = id;
    }

    public void setCheckedId(String id) {
        checkedId = id;
    }

}
