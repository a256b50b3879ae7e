/*
 * Callback for item selection, carrying a position and the selected items.
 */
package app.folder.listener;

import app.model.WorkspaceItem;

public interface ItemSelectionListener {

  void onItemsSelected(int position, WorkspaceItem... items);
}
