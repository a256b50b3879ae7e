package h.a.b.h.b.n.recent;

import app.analytics2.AnalyticsTracker2;
import app.analytics.headers.ServerName;
import file.transfer.FolderListLoader;
import app.mapper.FolderMapper;
import app.folder.list.presenter.FileRouter;
import app.ui.bottomsheet.menu.file.FileMenu;

/**
 * Static setters that inject RecentFilesFragment. Each one assigns a public field with no null
 * check. They must run before lifecycle callbacks read analyticsTracker, viewModelFactory and
 * eventBus2. Otherwise those callbacks see null.
 */
public final class RecentFilesInjector {

    public static void setNavigator(RecentFilesFragment instance,
            AnalyticsTracker2 navigator2) {
        instance.navigator4 = navigator2;
    }

    public static void setAnalyticsTracker(RecentFilesFragment instance,
            ServerName analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void setEventBus(RecentFilesFragment instance, FileRouter eventBus2) {
        instance.eventBus2 = eventBus2;
    }

    public static void setFolderRepository(RecentFilesFragment instance,
            FolderMapper folderRepository) {
        instance.folderRepository = folderRepository;
    }

    public static void setItemActions(RecentFilesFragment instance,
            FileMenu itemActions) {
        instance.itemActions = itemActions;
    }

    public static void setViewModelFactory(RecentFilesFragment instance,
            RecentFilesViewModelProvider viewModelProvider) {
        instance.viewModelFactory = viewModelProvider;
    }

    public static void setSession(RecentFilesFragment instance, FolderListLoader session) {
        instance.session = session;
    }
}
