/*
 * FolderEntryItem row for search results that always shows its metadata and adds the folder's path
 * on an extra line with a folder-action icon. It is fixed to menu available and selection
 * unavailable.
 */
package workspace.row.info;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.model.FolderItem;
import app.folder.listener.FolderContentCallbacks;
import workspace.row.folder.FolderEntryItem;
import app.selection.item.SelectableItem;

import java.util.List;

public class FileInfoRow extends FolderEntryItem {

    public FileInfoRow(int itemId, FolderContentCallbacks actionListener, boolean compactDates) {
        super(itemId, actionListener, compactDates, true, false);
    }

    @Override
    public boolean isMetadataVisible(FolderItem item) {
        // Forcing true overrides the enterprise and metadataHidden rules, so the path line's
        // container is never hidden.
        return true;
    }

    @Override
    public void bind(@NonNull FolderItem item,
                     @NonNull WorkspaceEntryViewHolder holder,
                     @NonNull List<SelectableItem> items) {

        // The parent bind runs first, and the path line is then set on the same holder.
        super.bind(item, holder, items);

        String additionalInfo = item.getPath();

        // TextUtils.isEmpty treats null and "" the same, so either hides the path line.
        if (TextUtils.isEmpty(additionalInfo)) {
            holder.workspaceMetadataAdditionalInfo.setVisibility(View.GONE);
        } else {
            holder.workspaceMetadataAdditionalInfo.setVisibility(View.VISIBLE);

            holder.workspaceMetadataAdditionalInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_actionmenus_folderactions_normal,
                    0, 0, 0);
            holder.workspaceMetadataAdditionalInfo.setText(additionalInfo);
        }
    }
}
