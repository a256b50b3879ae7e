/*
 * Copies each given dependency into one public field of a fragment instance, one field per setter,
 * without touching any other state.
 */
package h.a.b.h.b.n.recent;

import app.analytics2.AnalyticsTracker;
import app.analytics.headers.ServerName;
import file.transfer.FolderListLoader;
import app.mapper.FolderMapper;
import app.folder.list.presenter.FileRouter;
import app.ui.bottomsheet.menu.file.FileMenu;

/**
 * Static setters that inject RecentFilesFragment. Each one assigns a public field with no null
 * check. They must run before lifecycle callbacks read screenName, viewModelFactory and
 * fileRouter. Otherwise those callbacks see null.
 */
public final class RecentFilesInjector {

    public static void setAnalyticsTracker(RecentFilesFragment instance,
            AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    /**
     * trackRecentScreen writes into this value from a task posted in onViewReady.
     */
    public static void setScreenName(RecentFilesFragment instance,
            ServerName screenName) {
        instance.screenName = screenName;
    }

    public static void setFileRouter(RecentFilesFragment instance, FileRouter fileRouter) {
        instance.fileRouter = fileRouter;
    }

    public static void setFolderMapper(RecentFilesFragment instance,
            FolderMapper folderMapper) {
        instance.folderMapper = folderMapper;
    }

    /**
     * The fragment passes this menu to FileBottomSheet when action 3223 selects a file.
     */
    public static void setItemActions(RecentFilesFragment instance,
            FileMenu itemActions) {
        instance.itemActions = itemActions;
    }

    /**
     * Stored in viewModelFactory; onActivityCreatedReady passes it to getViewModelFromFragment to
     * obtain the view model.
     */
    public static void setViewModelFactory(RecentFilesFragment instance,
            RecentFilesViewModelProvider viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }

    public static void setFolderListLoader(RecentFilesFragment instance, FolderListLoader folderListLoader) {
        instance.folderListLoader = folderListLoader;
    }
}
