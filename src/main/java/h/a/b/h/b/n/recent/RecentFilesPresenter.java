/*
 * Keeps the list shown on the screen, pushes it into a WorkspaceSourcesAdapter and builds the
 * options menu. The constructor registers the adapter's row delegates with the view as callback.
 * setFiles replaces all rows, and menu selections go back to the view through bridge.
 */
package h.a.b.h.b.n.recent;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.garrito.kiteworks.R;

import app.model.FolderItem;
import app.files.content.fragment.ContentWrapper;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;

import java.util.List;

public class RecentFilesPresenter
        extends ContentWrapper<WorkspaceSourcesAdapter, RecentFilesView> {


    /**
     * Same reference as the list last given to setFiles; the adapter works on its own copy.
     */
    public List<FolderItem> items;
    public boolean searchEnabled;

    public RecentFilesPresenter(RecentFilesView view, WorkspaceSourcesAdapter adapter,
            boolean isTablet, boolean searchEnabled) {
        super(view, adapter);
        // addItems reads the adapter's selectionMode and tracker fields now, so those must be set
        // on the adapter before this presenter is built.
        this.adapter.addItems(view);
        this.adapter.setLoadMoreListener( this );
        this.adapter.setFooterEnabled(true);
        this.searchEnabled = searchEnabled;
    }


    @Override
    public void initContent() {

    }

    public void setFiles(List<FolderItem> items) {
        this.items = items;
        // Animated replace followed by a full notifyDataSetChanged, so every row is rebound.
        adapter.setItems(items, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates options menu for the screen.
     *
     * @param menu menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_files_recent, menu);
        // Search is visible only when searchEnabled is true; the more item is always hidden.
        menu.findItem(R.id.action_search).setVisible(searchEnabled);
        menu.findItem(R.id.action_menu_more).setVisible(false);
        return super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search calls onResult(null) and still falls through to super; more shows the view's
        // dialog and returns true without calling super.
        switch (item.getItemId()) {

            case R.id.action_search:
                bridge.onResult(null);
                break;
            case R.id.action_menu_more:
                bridge.showDialog();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
