package app.search;

import app.analytics2.AnalyticsTracker;
import app.mapper.FolderMapper;
import app.session.prefs.UserSession;

/**
 * Setters for the fragment's injected fields, each storing its argument as given. analyticsTracker and
 * userSession must be set before getTabRegistry runs.
 */
public final class SearchFragmentInjector {
    public static void setAnalyticsTracker(SearchFragment searchFragment, AnalyticsTracker analyticsTracker) {
        searchFragment.analyticsTracker = analyticsTracker;
    }

    public static void setFolderMapper(SearchFragment searchFragment, FolderMapper folderMapper) {
        searchFragment.folderMapper = folderMapper;
    }

    public static void setUserSession(SearchFragment searchFragment, UserSession userSession) {
        searchFragment.userSession = userSession;
    }
}
