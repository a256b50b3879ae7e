package h.a.b.h.b.n.recent;

import app.files.content.fragment.FileListView;

/**
 * View contract for the recent tab; it adds the info dialog to FileListView.
 */
public interface RecentFilesView extends FileListView {

    /**
     * Shows the information dialog.
     */
    void showDialog();
}
