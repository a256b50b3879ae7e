/*
 * Callbacks for selecting a folder and for a changed item, alongside item selection.
 */
package app.folder.listener;

import app.model.FileItem;
import app.model.FolderItem;

public interface FolderContentCallbacks extends ItemSelectionListener {

  void onFolderSelected(FolderItem item);

  void onFolderChanged(FileItem item);
}
