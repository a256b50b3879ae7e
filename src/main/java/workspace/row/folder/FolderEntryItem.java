/*
 * Binds FolderItem rows in workspace lists. bind fills the name, a favorite-aware folder icon, an
 * item count for non-enterprise folders, a modified-date line and the metadata visibility, then
 * calls the base bindEntry. getBadges marks locked and shared folders. A tap is passed to the
 * listener's onFolderSelected unless selection blocks that position, and an icon click either
 * starts selection or acts as a row click. Only the six-argument constructor can set
 * metadataHidden, and only the swipe constructor passes a swipe background.
 */
package workspace.row.folder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.cleanPresentation.main.files.workspace.base.WorkspaceEntryViewHolder;

import app.model.FolderItem;
import app.swipe.SwipeBackgroundItem;
import app.folder.listener.FolderContentCallbacks;
import app.workspace.entry.badge.BaseEntryDelegate;
import app.workspace.entry.badge.StatusBadge;
import app.selection.item.SelectableItem;
import app.ui.common.FileIconResolver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FolderEntryItem extends BaseEntryDelegate<FolderItem> {

    /**
     * If true, the formatted date is shown alone; if false, it is wrapped in the "updated by"
     * string.
     */
    public final boolean compactDates;
    public final boolean metadataHidden;

    public FolderEntryItem(int itemId, FolderContentCallbacks actionListener,
                            boolean compactDates, boolean menuAvailable, boolean selectionAvailable) {
        super(itemId, actionListener, menuAvailable, selectionAvailable);
        this.compactDates = compactDates;
        metadataHidden = false;
    }

    public FolderEntryItem(int itemId, FolderContentCallbacks actionListener,
                            boolean compactDates, boolean menuAvailable, boolean selectionAvailable, boolean metadataHidden) {
        super(itemId, actionListener, menuAvailable, selectionAvailable, null);
        this.compactDates = compactDates;
        this.metadataHidden = metadataHidden;
    }

    public FolderEntryItem(int itemId, FolderContentCallbacks actionListener,
                           boolean compactDates, boolean menuEnabled, boolean selectionEnabled,
                           SwipeBackgroundItem swipeBackgroundItem) {
        super(itemId, actionListener, menuEnabled, selectionEnabled, swipeBackgroundItem);
        this.compactDates = compactDates;
        metadataHidden = false;
    }

    @Nullable
    @Override
    public StatusBadge getStatusBadge(FolderItem item) {
        // No single status badge is given; every marker comes from getBadges.
        return null;
    }

    @Override
    public List<StatusBadge> getBadges(FolderItem item) {
        List<StatusBadge> badges = new ArrayList<>();

        // Locked is checked before shared, so a folder that is both yields badges in the order
        // 128, then 8.
        if (item.isLocked()) {
            badges.add(new StatusBadge(128));
        }

        if (item.isShared()) {
            badges.add(new StatusBadge(8));
        }

        return badges;
    }

    private void onIconClicked(WorkspaceEntryViewHolder holder,
                               List<SelectableItem> items,
                               View view) {

        // The icon click starts selection when the base allows it; otherwise it behaves exactly
        // like a row click.
        if (canStartSelection(holder, items)) {
            startSelection(holder, items);
        } else {
            onItemClicked(holder, items);
        }
    }

    public int iconResId(FolderItem item) {
        return FileIconResolver.getFolderIcon(item.isFavorite());
    }

    public boolean isMetadataVisible(FolderItem item) {
        // Non-enterprise folders always show metadata unless metadataHidden is set. An enterprise
        // folder with modified 0 that is unlocked is hidden, and the same folder with a positive
        // modified time is shown.
        return !metadataHidden && (!item.isEnterprise()
                || item.getModified() > 0
                || item.isLocked());
    }

    @Override
    public void bind(@NonNull FolderItem item,
                     @NonNull WorkspaceEntryViewHolder holder,
                     @NonNull List<SelectableItem> items) {

        Context context = holder.itemView.getContext();
        holder.entryName.setText(item.getName());

        int iconResId = iconResId(item);
        holder.entryIcon.setImageResource(iconResId);

        holder.entryIcon.setOnClickListener(view -> onIconClicked(holder, items, view));

        // The total count serves both as the plural quantity and as the format argument, so 3
        // picks the plural form and prints 3.
        boolean textItemCount = !item.isEnterprise();
        if (textItemCount) {
            String text = context.getResources().getQuantityString(R.plurals.folder_content_number_of_items,
                    item.getTotalItemCount(), item.getTotalItemCount());
            holder.entryMetadataSize.setText(text);
            holder.entryMetadataSize.setVisibility(View.VISIBLE);
        } else {
            // Text is cleared as well as hidden, because recycled holders keep their previous
            // content.
            holder.entryMetadataSize.setText(null);
            holder.entryMetadataSize.setVisibility(View.GONE);
        }

        // A modified value of 0 or less counts as no timestamp; otherwise it is read as epoch
        // milliseconds.
        boolean isCreatedTimeReady = item.getModified() > 0;
        if (isCreatedTimeReady) {

            Date modifiedTime = new Date(item.getModified());
            String formatted = dateFormat.format(modifiedTime);

            if (compactDates) {
                holder.entryMetadataModified.setText(formatted);
            } else {
                String updatedBy = context.getString(R.string.folder_content_list_updated_by, formatted);

                if (textItemCount) {
                    // The leading ", " joins the date onto the item count shown beside it, and is
                    // only added when that count is visible.
                    holder.entryMetadataModified.setText(String.format(", %s", updatedBy));
                } else {
                    holder.entryMetadataModified.setText(updatedBy);
                }
            }

        } else {
            // Cleared so a recycled holder does not show another folder's date.
            holder.entryMetadataModified.setText(null);
        }

        holder.metadataContainer.setVisibility(isMetadataVisible(item) ? View.VISIBLE : View.GONE);

        // The base binding runs last, after this row's own fields are set.
        super.bindEntry(item, holder, items);
    }

    @Override
    public void onItemTapped(int position, List<FolderItem> items) {
        super.onItemTapped(position, items);

        // The base tap handling runs first; the folder is reported only when a listener exists and
        // the position is not selection-blocked.
        if (actionListener != null && !isSelectionBlocked(position, (List) items)) {
            actionListener.onFolderSelected(items.get(position));
        }
    }
}
