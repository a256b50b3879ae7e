package app.main.inject;

import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;

import app.analytics2.AnalyticsTracker2;
import security.fingerprint.FingerprintAuthService;
import app.session.SessionFlags;
import app.mobile.client.domain.session.UserSession;
import app.mobile.client.domain.session.platform.prefs.AccountPreferences;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;
import app.actionmode.ActionModeController;
import app.task.manager.TaskManager;
import file.task.monitor.FileTaskMonitor;
import app.launcher.LauncherActivityFinder;
import app.share.toggle.TabsViewModel;
import app.folder.action.viewmodel.ActionViewModelFactory;

/**
 * Fills MainActivity's injected fields one at a time. The activity lives in another package, so
 * every field written here must be public.
 */
public final class MainActivityInjector {

    /**
     * Go by the field in each body, not the method name: setFileSource sets analyticsTracker,
     * setUserScreen sets uploadActionsViewModelFactory, setDeleteHandler sets accountPreferences.
     */
    public static void setFileSource(MainActivity activity, AnalyticsTracker2 resourceProvider) {
        activity.analyticsTracker = resourceProvider;
    }

    /**
     * No setter checks its argument; a null is stored and only shows when the activity reads that
     * field.
     */
    public static void setSidebarPresenter(MainActivity activity, AccountRepository mainTabBarHelper) {
        activity.accountRepository = mainTabBarHelper;
    }

    public static void setDrawerPresenter(MainActivity activity, LauncherActivityFinder badgeUpdater) {
        activity.launcherActivityFinder = badgeUpdater;
    }

    public static void setSettingsStore(MainActivity activity, UserSession sessionManager2) {
        activity.userSession = sessionManager2;
    }

    public static void setSessionStore(MainActivity activity, SessionFlags pushPromoPolicy) {
        activity.sessionFlags = pushPromoPolicy;
    }

    public static void setAccountStore(MainActivity activity, FingerprintAuthService dialogHelper) {
        activity.fingerprintAuthService = dialogHelper;
    }

    public static void setUserScreen(MainActivity activity, UploadActionsViewModelFactory alertsViewModel) {
        activity.uploadActionsViewModelFactory = alertsViewModel;
    }

    public static void setTitlePresenter(MainActivity activity, ActionViewModelFactory filesViewModel) {
        activity.actionViewModelFactory = filesViewModel;
    }

    public static void setNetworkModule(MainActivity activity, ActionModeController mainNavigator) {
        activity.actionModeController = mainNavigator;
    }

    public static void setSearchModule(MainActivity activity, TabsViewModel bottomTabViewModel) {
        activity.tabsViewModel = bottomTabViewModel;
    }

    public static void setUploadModule(MainActivity activity, FileTaskMonitor actionRegistry) {
        activity.fileTaskMonitor = actionRegistry;
    }

    public static void setDeleteHandler(MainActivity activity, AccountPreferences accountFeatures) {
        activity.accountPreferences = accountFeatures;
    }

    public static void setFetchModule(MainActivity activity, TaskManager actionDispatcher) {
        activity.taskManager = actionDispatcher;
    }

    public static void setShareHandler(MainActivity activity, AppPreferences settingsPreferences) {
        activity.appPreferences = settingsPreferences;
    }
}
