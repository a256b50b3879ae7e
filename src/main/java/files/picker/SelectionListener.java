package files.picker;

import app.model.WorkspaceItem;

import java.util.List;

/**
 * Receives the list of workspace items chosen in a picker.
 */
public interface SelectionListener {
    void onFilesSelected(List<WorkspaceItem> items);
}
