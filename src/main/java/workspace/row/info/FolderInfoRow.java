/*
 * FileEntryDelegate row for FileItem search results. It is built selectable and read-only, adds
 * the file's path with a folder-action icon like FileInfoRow, and dims the swipe background when
 * sending is not permitted.
 */
package workspace.row.info;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.model.FileItem;
import app.folder.listener.FolderContentCallbacks;
import app.workspace.entry.file.FileEntryDelegate;
import app.selection.item.SelectableItem;

import java.util.List;

public class FolderInfoRow extends FileEntryDelegate {

    public FolderInfoRow(int itemId, FolderContentCallbacks actionListener, boolean menuAvailable) {
        super(itemId, actionListener, menuAvailable, true,
                false, true, false);
        // Set after the super call, so these flags hold no matter what the constructor arguments
        // passed to super imply.
        setSelectable(true);
        setReadOnly(true);
    }

    @Override
    public void bind(@NonNull FileItem item,
                     @NonNull WorkspaceEntryViewHolder holder,
                     @NonNull List<SelectableItem> items) {

        super.bind(item, holder, items);

        String additionalInfo = item.getPath();

        if (TextUtils.isEmpty(additionalInfo)) {
            holder.workspaceMetadataAdditionalInfo.setVisibility(View.GONE);
        } else {
            holder.workspaceMetadataAdditionalInfo.setVisibility(View.VISIBLE);

            holder.workspaceMetadataAdditionalInfo.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_actionmenus_folderactions_normal,
                    0, 0, 0);
            holder.workspaceMetadataAdditionalInfo.setText(additionalInfo);
        }

        boolean hasSendAccess = item.getPermissionsChecker().canSend();
        // Because the constructor always sets read-only, this effectively depends only on canSend.
        // A file without send access gets its background at 0.5 alpha.
        if (isReadOnly() && !hasSendAccess) {
            holder.rlSwipeItemBackground.setAlpha(0.5F);
        }
    }
}
