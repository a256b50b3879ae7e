/*
 * View contract for the recent list, adding item-selection and dialog callbacks.
 */
package app.recent.ui;

import app.files.content.fragment.FileListView;
import app.selection.item.SelectableItem;

public interface RecentFilesListener extends FileListView {

    void onItemSelected(SelectableItem item);

    void showDialog();
}
