/*
 * Static setters that each write one injected dependency into a public field of HomeTabsFragment.
 * They are independent of each other, but they must all run before the fragment reads those
 * fields, starting with the factories in onCreateReady.
 */
package home.host;

import app.account.repo.FileRepository;
import app.session.prefs.UserSession;
import app.mapper.FolderMapper;
import app.share.toggle.AppBarViewModelFactory;

public final class HomeTabsMembersInjector {
    
    public static void injectFolderMapper(HomeTabsFragment instance, FolderMapper folderMapper) {
        instance.folderMapper = folderMapper;
    }
    
    /**
     * Despite the parameter name, this is the factory HomeTabsFragment uses to build its
     * TransferCountViewModel.
     */
    public static void injectFolderProvider(HomeTabsFragment instance,
            TransferCountViewModelFactory folderProvider) {
        instance.folderProvider = folderProvider;
    }
    
    /**
     * This is the factory for the activity-scoped AppBarViewModel.
     */
    public static void injectTabsSource(HomeTabsFragment instance, AppBarViewModelFactory tabsSource) {
        instance.tabsSource = tabsSource;
    }

    public static void injectFolderRepository(HomeTabsFragment instance, FileRepository folderRepository) {
        instance.folderRepository = folderRepository;
    }

    public static void injectFolderAccess(HomeTabsFragment instance, UserSession folderAccess) {
        instance.folderAccess = folderAccess;
    }
}
