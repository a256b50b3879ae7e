/*
 * Static setters that fill MainActivity's fields one by one with its analytics, session,
 * preference, fingerprint, task and view-model collaborators. Each method only assigns its
 * argument to the matching field, so nothing is validated or ordered between calls, and the
 * activity can rely on a field only after its setter has run.
 */
package app.main.inject;

import com.garrito.kiteworks.presentation.cleanPresentation.main.MainActivity;

import app.analytics2.AnalyticsTracker;
import security.fingerprint.FingerprintAuthService;
import app.session.SessionFlags;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;
import app.actionmode.ActionModeController;
import app.task.manager.TaskManager;
import file.task.monitor.FileTaskMonitor;
import app.launcher.LauncherActivityFinder;
import app.share.toggle.AppBarViewModelFactory;
import app.folder.action.viewmodel.ActionViewModelFactory;

public final class MainActivityInjector {

    public static void setAnalyticsTracker(MainActivity activity, AnalyticsTracker analyticsTracker) {
        activity.analyticsTracker = analyticsTracker;
    }

    public static void setAccountRepository(MainActivity activity, AccountRepository accountRepository) {
        activity.accountRepository = accountRepository;
    }

    public static void setLauncherActivityFinder(MainActivity activity, LauncherActivityFinder launcherActivityFinder) {
        activity.launcherActivityFinder = launcherActivityFinder;
    }

    public static void setUserSession(MainActivity activity, UserSession userSession) {
        activity.userSession = userSession;
    }

    /**
     * The SessionFlags instance is stored in the field named pushPromoPolicy.
     */
    public static void setPushPromoPolicy(MainActivity activity, SessionFlags pushPromoPolicy) {
        activity.pushPromoPolicy = pushPromoPolicy;
    }

    public static void setFingerprintAuthService(MainActivity activity, FingerprintAuthService fingerprintAuthService) {
        activity.fingerprintAuthService = fingerprintAuthService;
    }

    /**
     * The factory stored here is the kind UploadActionsProvider builds, which wraps a lazily
     * created UploadActionsViewModel.
     */
    public static void setUploadActionsViewModelFactory(MainActivity activity, UploadActionsViewModelFactory uploadActionsViewModelFactory) {
        activity.uploadActionsViewModelFactory = uploadActionsViewModelFactory;
    }

    /**
     * An ActionViewModelFactory goes into the field named tabViewModelFactory.
     */
    public static void setTabViewModelFactory(MainActivity activity, ActionViewModelFactory tabViewModelFactory) {
        activity.tabViewModelFactory = tabViewModelFactory;
    }

    public static void setActionModeController(MainActivity activity, ActionModeController actionModeController) {
        activity.actionModeController = actionModeController;
    }

    /**
     * Despite the field and parameter name, what is stored is an AppBarViewModelFactory, not a
     * view model.
     */
    public static void setBottomTabViewModel(MainActivity activity, AppBarViewModelFactory bottomTabViewModel) {
        activity.bottomTabViewModel = bottomTabViewModel;
    }

    public static void setFileTaskMonitor(MainActivity activity, FileTaskMonitor fileTaskMonitor) {
        activity.fileTaskMonitor = fileTaskMonitor;
    }

    /**
     * This takes app.session.prefs.UserSession, a different type from the app.session.UserSession
     * passed to setUserSession, and stores it in accountFeatures.
     */
    public static void setAccountFeatures(MainActivity activity, app.session.prefs.UserSession accountFeatures) {
        activity.accountFeatures = accountFeatures;
    }

    public static void setTaskManager(MainActivity activity, TaskManager taskManager) {
        activity.taskManager = taskManager;
    }

    public static void setSettingsPreferences(MainActivity activity, AppPreferences settingsPreferences) {
        activity.settingsPreferences = settingsPreferences;
    }
}
