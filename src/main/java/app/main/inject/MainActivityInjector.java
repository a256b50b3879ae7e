package app.main.inject;

import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;

import app.analytics2.AnalyticsTracker2;
import security.fingerprint.FingerprintAuthService;
import app.session.SessionFlags;
import app.session.UserSession;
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
     * Go by the field in each body, not the method name: setFileSource sets resourceProvider,
     * setUserScreen sets alertsViewModel, setDeleteHandler sets accountFeatures.
     */
    public static void setFileSource(MainActivity activity, AnalyticsTracker2 resourceProvider) {
        activity.resourceProvider = resourceProvider;
    }

    /**
     * No setter checks its argument; a null is stored and only shows when the activity reads that
     * field.
     */
    public static void setSidebarPresenter(MainActivity activity, AccountRepository mainTabBarHelper) {
        activity.mainTabBarHelper = mainTabBarHelper;
    }

    public static void setDrawerPresenter(MainActivity activity, LauncherActivityFinder badgeUpdater) {
        activity.badgeUpdater = badgeUpdater;
    }

    public static void setSettingsStore(MainActivity activity, UserSession sessionManager2) {
        activity.userSession = sessionManager2;
    }

    public static void setSessionStore(MainActivity activity, SessionFlags pushPromoPolicy) {
        activity.pushPromoPolicy = pushPromoPolicy;
    }

    public static void setAccountStore(MainActivity activity, FingerprintAuthService dialogHelper) {
        activity.dialogHelper = dialogHelper;
    }

    public static void setUserScreen(MainActivity activity, UploadActionsViewModelFactory alertsViewModel) {
        activity.alertsViewModel = alertsViewModel;
    }

    public static void setTitlePresenter(MainActivity activity, ActionViewModelFactory filesViewModel) {
        activity.filesViewModel = filesViewModel;
    }

    public static void setNetworkModule(MainActivity activity, ActionModeController mainNavigator) {
        activity.mainNavigator = mainNavigator;
    }

    public static void setSearchModule(MainActivity activity, TabsViewModel bottomTabViewModel) {
        activity.bottomTabViewModel = bottomTabViewModel;
    }

    public static void setUploadModule(MainActivity activity, FileTaskMonitor actionRegistry) {
        activity.actionRegistry = actionRegistry;
    }

    public static void setDeleteHandler(MainActivity activity, app.session.prefs.UserSession accountFeatures) {
        activity.accountFeatures = accountFeatures;
    }

    public static void setFetchModule(MainActivity activity, TaskManager actionDispatcher) {
        activity.actionDispatcher = actionDispatcher;
    }

    public static void setShareHandler(MainActivity activity, AppPreferences settingsPreferences) {
        activity.settingsPreferences = settingsPreferences;
    }
}
