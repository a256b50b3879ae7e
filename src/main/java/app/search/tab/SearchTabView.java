/*
 * Search tab view contract: folder content and WorkspaceItem menu callbacks, plus hooks for
 * clearing, paging and query changes.
 */
package app.search.tab;

import app.folder.listener.FolderContentCallbacks;
import app.lifecycle.ViewWrapper;
import app.menu.sheet.MenuItemListener;
import app.model.WorkspaceItem;

public interface SearchTabView extends ViewWrapper.WrapperBridge, FolderContentCallbacks, MenuItemListener<WorkspaceItem> {
    void onSearchCleared();

    void loadNextPage();

    void onSearchQueryChanged(String message);
}
