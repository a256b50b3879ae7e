/*
 * Drives the offline list for OfflineFilesView. The constructor registers the view as item
 * callback and selection listener, turns on multi-select and copies the config's swipe flag into
 * hasPendingLoad. Item actions are forwarded to the view, and each showItems records whether the
 * list is empty so the options menu can hide More. Search and More are routed to the view through
 * bridge.
 */
package app.files.offline;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.garrito.kiteworks.R;

import app.files.content.fragment.ContentWrapper;
import app.model.WorkspaceItem;
import app.selection.item.SelectableItem;

import java.util.List;

public class OfflineFilesPresenter extends ContentWrapper<OfflineFilesListConfig, OfflineFilesView> {

    public boolean listEmpty;


    public OfflineFilesPresenter(OfflineFilesView view, OfflineFilesListConfig config) {
        super(view, config);
        // Registers the base item factories and then the offline empty-list item, with the view
        // receiving item clicks.
        config.addItems(view);
        adapter.addSelectionListener(view);
        adapter.setMultiSelectEnabled(true);
        hasPendingLoad = config.isSwipeEnabled();
    }

    @Override
    public void onItemAction(SelectableItem item, int position) {
        super.onItemAction(item, position);
        // Runs the base handling first, then hands the item to the view, which sends file action 3
        // for it.
        bridge.onItemSelected(item);
    }

    @Override
    public void showItems(List<? extends WorkspaceItem> items, boolean hasMore) {
        super.showItems(items, hasMore);
        // Read by onCreateOptionsMenu; before any showItems call it is false, so More starts
        // visible.
        listEmpty = items.isEmpty();
    }

    @Override
    public void initContent() {
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_files_offline, menu);
        menu.findItem(R.id.action_menu_more).setVisible(!listEmpty);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_search:
                // Search passes null as the result.
                bridge.onResult(null);
                break;

            case R.id.action_menu_more:
                bridge.showConfirmation();
                break;

            default:
                // False leaves unhandled items to other handlers.
                return false;
        }

        return true;
    }
}
