package app.search;

import app.analytics2.AnalyticsTracker2;
import app.mapper.FolderMapper;
import app.session.prefs.UserSession;

/**
 * Setters for the fragment's injected fields, each storing its argument as given. tabFilter and
 * searchTracker must be set before getTabRegistry runs.
 */
public final class SearchFragmentInjector {
    public static void setFragmentTracker(SearchFragment searchFragment, AnalyticsTracker2 analyticsTracker2) {
        searchFragment.tabFilter = analyticsTracker2;
    }

    public static void setFragmentFolder(SearchFragment searchFragment, FolderMapper folderMapper) {
        searchFragment.searchFolder = folderMapper;
    }

    public static void setFragmentSettings(SearchFragment searchFragment, UserSession userSession) {
        searchFragment.searchTracker = userSession;
    }
}
