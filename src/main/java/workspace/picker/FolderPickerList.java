/*
 * Workspace list adapter for picking folders, with multi-select switched on at construction.
 * addItems registers a folder row factory with id 1009 and a file row factory with id 1010,
 * configured from this list's showFiles and checkable fields.
 */
package workspace.picker;

import android.content.Context;

import com.garrito.kiteworks.R;

import app.model.WorkspaceItem;
import app.folder.listener.FolderContentCallbacks;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import workspace.row.folder.FolderEntryItem;
import app.ui.common.DeviceUtils;

import java.util.List;

public class FolderPickerList extends WorkspaceSourcesAdapter {

    /**
     * Read only inside addItems, so setCheckable must be called before addItems to take effect.
     */
    public boolean checkable;
    public boolean showFiles;

    public FolderPickerList(Context context, List<WorkspaceItem> workspaceItems, boolean showFiles) {
        super(context, workspaceItems, DeviceUtils.isTablet(context), false, false, false,
                0, R.string.emptyState_folderPicker_message, null);
        setMultiSelectEnabled(true);
        this.showFiles = showFiles;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public void addItems(FolderContentCallbacks callbacks) {
        registerFactory(new FolderEntryItem(1009, callbacks, editable, shareable, downloadable));
        DimmableWorkspaceEntryAdapter fileSection = new DimmableWorkspaceEntryAdapter(1010,
                callbacks, editable, shareable, selectable, showFiles);
        // When checkable is true the file section is frozen, while folder rows stay as registered.
        fileSection.setFrozen(checkable);
        registerFactory(fileSection);
    }
}
