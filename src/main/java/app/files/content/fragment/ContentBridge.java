/*
 * Contract that content wrappers call on their fragment. It gathers wrapper, folder, menu, result,
 * tab, dialog and selection callbacks, and adds loading (showContent) and pull-to-refresh
 * (onRefresh).
 */
package app.files.content.fragment;

import app.folder.listener.FolderContentCallbacks;
import app.lifecycle.ViewWrapper;
import app.menu.sheet.MenuItemListener;
import app.model.WorkspaceItem;
import app.selection.adapter.SelectionListener;
import app.tabs.TabsHost;
import app.ui.fragment.callback.ArrayResultListener;
import app.upload.DialogCallback;

public interface ContentBridge extends ViewWrapper.WrapperBridge, FolderContentCallbacks, MenuItemListener<WorkspaceItem>,
    ArrayResultListener<WorkspaceItem>, TabsHost, DialogCallback, SelectionListener {

  void showContent();

  void onRefresh();
}
