/*
 * Presenter for one folder's contents. The constructor attaches the adapter to the bridge, makes
 * this wrapper the load-more listener and applies multi-select. initContent installs a toolbar
 * titled with the folder name and decides on the floating add button, which is recomputed whenever
 * selection starts or stops. The options menu shows info, sort and search according to the bridge,
 * the sortEnabled flag and whether the folder is secured.
 */
package app.folder.content.presenter;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import app.files.content.fragment.ContentWrapper;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import app.model.FolderItem;
import app.ui.common.layout.LayoutUtils;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.presentation.customui.views.WorkspaceToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FolderContentWrapper<Bridge extends FolderContentView> extends ContentWrapper<WorkspaceSourcesAdapter, Bridge> {

  public final boolean sortEnabled;
  public final FolderItem currentFolder;

  public FolderContentWrapper(Bridge bridge, WorkspaceSourcesAdapter adapter, boolean selectionMode, boolean sortEnabled, FolderItem currentFolder) {
    super(bridge, adapter);
    this.sortEnabled = sortEnabled;
    this.currentFolder = currentFolder;

    adapter.addItems(bridge);
    adapter.setLoadMoreListener(this);
    adapter.setMultiSelectEnabled(selectionMode);
  }

  private void onFabClick(View view) {
    bridge.showAddFileDialog();
  }

  @Override
  public void initContent() {
    WorkspaceToolbar toolbar = LayoutUtils.createWorkspaceToolbar(getContext(), currentFolder.getName());
    bridge.getListener().setToolbar(toolbar, 4);

    updateFabVisibility();
  }

  @Override
  public void onSelectionActiveChanged(boolean active) {
    super.onSelectionActiveChanged(active);
    updateFabVisibility();
  }

  // The add button is only offered outside selection mode and when something may be added
  public void updateFabVisibility() {
    // The button needs selection off and at least one of file or folder adding allowed. For
    // example, selection off with only folders allowed still shows it, while any active selection
    // removes it by passing null.
    if (!adapter.isSelectionActive() && (bridge.canAddFile() || bridge.canAddFolder())) {
      FloatingActionButton fab = LayoutUtils.createFab(bridge.getContext());
      fab.setOnClickListener(this::onFabClick);
      bridge.getListener().setFab(fab);
    } else {
      bridge.getListener().setFab(null);
    }
  }

  public void updateSelectionMode(boolean selectionMode) {
    adapter.setMultiSelectEnabled(selectionMode);
  }

  public void updateTitle(@NonNull String title) {
    // Renames the FolderItem itself, then rebuilds the toolbar because the old one still shows the
    // old title.
    currentFolder.setName(title);
    WorkspaceToolbar toolbar = LayoutUtils.createWorkspaceToolbar(getContext(), currentFolder.getName());
    bridge.getListener().setToolbar(toolbar, 4);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.folder_content_menu, menu);
    menu.findItem(R.id.action_info).setVisible(!bridge.isSourceFolder());
    menu.findItem(R.id.action_sort_by).setVisible(sortEnabled);
    menu.findItem(R.id.action_search).setVisible(!currentFolder.isSecured());
    return super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Info and sort consume the event. Search hands the current folder to onResult and still falls
    // through to super.
    switch (item.getItemId()) {
      case R.id.action_info:
        bridge.showAddFolderDialog();
        return true;
      case R.id.action_sort_by:
        bridge.showSortDialog();
        return true;
      case R.id.action_search:
        bridge.onResult(currentFolder);
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
