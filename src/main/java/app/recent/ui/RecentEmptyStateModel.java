/*
 * List model for the recent tab. It adds an empty-state entry and folder-entry rows to the
 * inherited workspace adapter, and keeps the empty-state click listener and a search flag for
 * callers.
 */
package app.recent.ui;

import android.content.Context;
import android.view.View;

import com.garrito.kiteworks.R;

import app.folder.listener.FolderContentCallbacks;
import app.home.favorites.list.FavoritesEmptyItemAdapter;
import app.swipe.SwipeBackgroundItem;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import workspace.row.folder.FolderEntryItem;

public class RecentEmptyStateModel extends WorkspaceSourcesAdapter {

    public final View.OnClickListener emptyClickListener;
    public final boolean searchEnabled;

    public RecentEmptyStateModel(final Context context, boolean editable, boolean shareable, View.OnClickListener listener, boolean canDelete, boolean searchEnabled, boolean allowDelete, SwipeBackgroundItem leftSwipeItem) {
        super(context, editable, shareable, true, false, allowDelete, -1, -1, null, leftSwipeItem);
        emptyClickListener = listener;
        this.searchEnabled = searchEnabled;
        // Multi-selection follows canDelete. RecentFilesFragment passes pickerEnabled here, so
        // selecting is possible only in picker mode.
        setMultiSelectEnabled(canDelete);
    }


    @Override
    public void addItems(FolderContentCallbacks callbacks) {
        super.addItems(callbacks);
        // The empty-state entry combines the recent-empty title, message and go-to-files strings
        // with emptyClickListener. The FolderEntryItem reuses the inherited editable, shareable
        // and downloadable flags.
        registerFactory(new FavoritesEmptyItemAdapter(1004, R.string.homeContent_recentEmptyItemTitle, R.string.homeContent_recentEmptyItemMessage, R.string.homeContent_goToFiles, emptyClickListener));
        registerFactory(new FolderEntryItem(1009, callbacks, editable, shareable, downloadable, true));
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }
}
