/*
 * Callbacks OfflineFilesPresenter makes on its fragment: item actions and the More sheet.
 */
package app.files.offline;

import app.files.content.fragment.FileListView;
import app.selection.item.SelectableItem;

public interface OfflineFilesView extends FileListView {
    void onItemSelected(SelectableItem item);

    void showConfirmation();
}
