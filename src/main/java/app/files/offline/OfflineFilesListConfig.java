package app.files.offline;

import android.content.Context;
import android.view.View;

import com.garrito.kiteworks.R;

import app.folder.listener.FolderContentCallbacks;
import h.a.b.h.b.n.workspaces.WorkspaceSourcesAdapter;
import app.home.favorites.list.FavoritesEmptyItemAdapter;
import app.swipe.SwipeBackgroundItem;

public class OfflineFilesListConfig extends WorkspaceSourcesAdapter {

    public final boolean swipeEnabled;
    public final View.OnClickListener goToFilesListener;

    /**
     * The offline files list can be shown with item swiping enabled or disabled.
     *
     * @param context           context
     * @param isTablet          true if on tablet
     * @param swipeDirection    swipe flag passed on to the base adapter
     * @param swipeLeft         whether item swiping is enabled
     * @param addGoToFilesClick listener of the empty item's "go to files" button
     * @param itemSwipeAction   background shown while an item is swiped
     */
    public OfflineFilesListConfig(Context context, boolean isTablet, boolean swipeDirection,
                                  boolean swipeLeft, View.OnClickListener addGoToFilesClick,
                                  SwipeBackgroundItem itemSwipeAction) {
        // Only swipeDirection reaches the base adapter; swipeLeft is never forwarded and only
        // decides isSwipeEnabled.
        super(context, isTablet, swipeDirection, true, true, false, -1, -1, null, itemSwipeAction);
        goToFilesListener = addGoToFilesClick;
        swipeEnabled = swipeLeft;
    }

    @Override
    public void addItems(FolderContentCallbacks clickListener) {
        super.addItems(clickListener);
        // Appended after the base items on every call; its button runs goToFilesListener, which
        // OfflineFilesFragment points at onFilesButtonClick.
        registerFactory(new FavoritesEmptyItemAdapter(1004, R.string.homeContent_offlineEmptyItemTitle,
                R.string.homeContent_offlineEmptyItemMessage, R.string.homeContent_goToFiles, goToFilesListener));
    }

    /**
     * Read once, in the OfflineFilesPresenter constructor.
     */
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }
}
