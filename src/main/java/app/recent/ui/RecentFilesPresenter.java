/*
 * Presenter that connects RecentEmptyStateModel to the fragment seen as RecentFilesListener. The
 * constructor registers the model's item factories with the view as callbacks and reads the
 * model's search flag. Afterwards the fragment pushes full lists through setItems and picker
 * selections through setSelectedItems. The stored list and the picker and search flags decide
 * which options menu items show.
 */
package app.recent.ui;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garrito.kiteworks.R;

import app.files.content.fragment.ContentWrapper;
import app.model.FileItem;
import app.model.WorkspaceItem;
import app.selection.item.SelectableItem;

import java.util.List;

public class RecentFilesPresenter extends ContentWrapper<RecentEmptyStateModel, RecentFilesListener> {

    public boolean pickerEnabled;
    public boolean searchEnabled;
    public List<FileItem> items;
    public boolean searchAllowed;

    public RecentFilesPresenter(RecentFilesListener fileListView, RecentEmptyStateModel model, boolean pickerEnabled, boolean searchEnabled) {
        super(fileListView, model);
        model.addItems(fileListView);
        model.setLoadMoreListener(this);
        model.setSelectAllowed(true);
        this.pickerEnabled = pickerEnabled;
        this.searchEnabled = searchEnabled;
        searchAllowed = model.isSearchEnabled();
    }

    @Override
    public void initContent() {

    }


    @Override
    public void onItemAction(SelectableItem item, int id) {
        super.onItemAction(item, id);
        bridge.onItemSelected(item);
    }


    public void setItems(List<FileItem> items) { // All items
        this.items = items;
        adapter.setItems(items, true);
    }

    public void setSelectedItems(List<WorkspaceItem> items) { // Selected items
        this.adapter.selectItems(items);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_files_recent, menu);
        menu.findItem(R.id.action_search).setVisible(searchEnabled);
        // The more item shows only for a non-empty list outside picker mode. For example, three
        // items with picker off shows it, while a null list before the first load hides it.
        menu.findItem(R.id.action_menu_more).setVisible(items != null && items.size() > 0 && !pickerEnabled);
        return super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The more item is consumed here. Search calls onResult(null) and then still falls
            // through to the superclass.
            case R.id.action_menu_more:
                bridge.showDialog();
                return true;
            case R.id.action_search:
                bridge.onResult(null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
