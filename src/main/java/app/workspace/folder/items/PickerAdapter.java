/*
 * Builds one flat list for the picker: a name header, the upload files, a destination header, the
 * folders and a closing action row, with each kind drawn by the binder registered under its view
 * type. setFiles and setFolders replace their part of the list and rebuild all of it. The selected
 * folder is tracked by id in selectedId and mirrored into the shared entry binder, which draws the
 * check mark. Each change of selection is reported to the UploadSummaryViewModel, and the action
 * row's click calls its showEmptyState.
 */
package app.workspace.folder.items;

import android.content.Context;

import androidx.annotation.Nullable;

import com.garrito.kiteworks.R;

import adapter.list.SelectableAdapter;
import app.folder.listener.FolderContentCallbacks;
import app.model.FileItem;
import app.model.FolderItem;
import app.model.WorkspaceItem;
import app.selection.item.SelectableItem;
import app.upload.summary.UploadSummaryViewModel;

import java.util.ArrayList;
import java.util.List;

public class PickerAdapter extends SelectableAdapter {

    public final List<FolderItem> folders;
    public final List<SelectableItem> files;
    public final ActionItem actionItem;
    public final SelectableEntryBinder entryItem;
    public final UploadSummaryViewModel presenter;
    public final HeaderItem nameHeader;
    public final HeaderItem destinationHeader;
    /**
     * Id of the selected folder. It is null until setFolders receives a non-empty list or the user
     * picks a folder.
     */
    public String selectedId;


    public PickerAdapter(Context context, UploadSummaryViewModel presenter) {
        this.presenter = presenter;
        // This one binder draws every folder row, so the checked and last ids stored in it apply
        // to all of them at their next bind.
        entryItem = new SelectableEntryBinder(1009, new SelectionListener(), false, false, true, true);
        registerFactory(entryItem);
        registerFactory(new EntryItemBinder(1025));
        registerFactory(new HeaderItemBinder(1026));
        registerFactory(new ActionItemBinder(1027, v -> presenter.showEmptyState()));
        folders = new ArrayList<>();
        files = new ArrayList<>();
        actionItem = new ActionItem();
        nameHeader = new HeaderItem(context.getString(R.string.copymove_header_name));
        destinationHeader = new HeaderItem(context.getString(R.string.copymove_header_destination));
    }


    /**
     * Scans linearly and matches only rows of view type 1009, the type the entry binder is
     * registered under, so headers, files and the action row are never matched. For a null or
     * unknown id it returns -1.
     */
    public final int indexOfEntry(String id) {
        for (int position = 0; position < getItems().size(); position++) {
            SelectableItem item = getItems().get(position);
            if (item.getViewType() == 1009 && item.getItemId().equals(id))
                return position;
        }
        return -1;
    }

    @Nullable
    public FolderItem getSelectedEntry() {
        int position = indexOfEntry(selectedId);
        if (position != -1)
            return (FolderItem) getItems().get(position);

        return null;
    }

    public void setFiles(List<app.upload.summary.UploadSummaryItem> files) {
        this.files.clear();
        this.files.addAll(files);
        // The whole list is rebuilt, so the folder section and headers are re-set as well.
        refreshItems();
    }

    public void setFolders(List<FolderItem> folders) {
        this.folders.clear();
        this.folders.addAll(folders);

        // The list is rebuilt before choosing a selection, so getSelectedEntry can find the new
        // first folder. Example: folders [A, B, C] select A, mark C as last and report A to the
        // presenter.
        refreshItems();

        // For an empty list the previous selectedId and binder ids are left as they were and the
        // presenter is not notified.
        if (folders.size() > 0) {
            selectedId = folders.get(0).getItemId();
            entryItem.setCheckedId(selectedId);

            String lastId = folders.get(folders.size() - 1).getItemId();
            entryItem.setLastId(lastId);

            presenter.updateSelectionState(getSelectedEntry());
        }
    }


    public final void refreshItems() {
        // Order: name header, files, destination header, folders, action row. Both headers and the
        // action row are the same objects each time, which keeps them equal under their
        // identity-based content checks.
        List<SelectableItem> items = new ArrayList<>();
        items.add(nameHeader);
        items.addAll(files);
        items.add(destinationHeader);
        items.addAll(folders);
        items.add(actionItem);

        setItems(items);
    }


    public class SelectionListener implements FolderContentCallbacks {

        @Override
        public void onFolderSelected(FolderItem workspaceItem) {
            // The old position is read before selectedId changes, so both the row losing its check
            // mark and the row gaining it are redrawn.
            int previous = indexOfEntry(selectedId);
            selectedId = workspaceItem.getItemId();
            int update = indexOfEntry(selectedId);
            // Updating the binder's checked id alone redraws nothing; the two notifyItemChanged
            // calls rebind those rows with the new id.
            entryItem.setCheckedId(selectedId);
            notifyItemChanged(previous);
            notifyItemChanged(update);

            presenter.updateSelectionState(getSelectedEntry());
        }

        @Override
        public void onItemsSelected(int operation, WorkspaceItem... items) {
            // do nothing
        }

        @Override
        public void onFolderChanged(FileItem folder) {
            // do nothing
        }

    }

}
