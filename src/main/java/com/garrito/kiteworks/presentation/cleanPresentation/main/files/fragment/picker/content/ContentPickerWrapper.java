/*
 * Adapts folder content browsing to a picker screen that uses its own layout, ignores the header
 * view and floating button, and passes events to the inherited bridge. Selection changes become a
 * list of workspace items for the bridge. Toolbar setup tells the bridge first and then styles the
 * toolbar against the app bar. The toolbar and app bar fields are filled by the generated binder,
 * so they are usable only between binding and unbind.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main.files.fragment.picker.content;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.garrito.kiteworks.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.model.FolderItem;
import app.model.WorkspaceItem;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import app.folder.content.presenter.FolderContentWrapper;
import files.picker.content.ContentPickerView;
import app.tabs.TabsListener;
import app.selection.item.SelectableItem;
import app.ui.common.layout.LayoutUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ContentPickerWrapper extends FolderContentWrapper<ContentPickerView> implements TabsListener {

    @BindView(R.id.toolbarForTab_id)
    public Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout appBarLayout;

    public ContentPickerWrapper(ContentPickerView view, WorkspaceSourcesAdapter adapter, boolean canWriteToAuthorized,
                                int typeOfFile, FolderItem currentFolder) {
        super(view, adapter, canWriteToAuthorized, false, currentFolder);
    }

    @Override
    public void updateFabVisibility(){
        // With no floating button here, a visibility update is turned into a menu refresh through
        // the bridge.
        bridge.invalidateOptionsMenu();
    }

    @Override
    public void setHeaderView(@Nullable View view){}

    public void showEntries(List<WorkspaceItem> entries) {
        ((WorkspaceSourcesAdapter)adapter).selectItems(entries);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content_picker;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The picker menu is added only for folders that are not enterprise; true is returned in
        // both cases.
        if (!currentFolder.isEnterprise()) {
            inflater.inflate(R.menu.folder_picker_menu, menu);
        }
        return true;
    }

    @Override
    public void setFab(@Nullable FloatingActionButton mFab) {
        // Do nothing
    }

    @Override
    public void onSelectionChanged(Collection<? extends SelectableItem> selectedItems) {
        List<WorkspaceItem> selectedWorkspaceItems = new ArrayList<>(selectedItems.size());
        // Each item is cast to WorkspaceItem, so any other SelectableItem type throws; an empty
        // selection still forwards an empty list, and three selected items give a list of three.
        for (SelectableItem item : selectedItems) {
            selectedWorkspaceItems.add((WorkspaceItem) item);
        }

        bridge.onFilesSelected(selectedWorkspaceItems);
    }

    @Override
    public void setToolbar(@NonNull Toolbar mToolbar, int position) {
        // The bridge is told about the toolbar before it is styled, and styling needs appBarLayout
        // to be bound already.
        bridge.onToolbarItemSelected(mToolbar, position);

        LayoutUtils.setupToolbar(getContext(), mToolbar, appBarLayout, true);
    }
}
