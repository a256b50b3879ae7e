/*
 * Runs the main screen, where bottom tabs for files, home, mail and alerts swap host fragments in
 * one content container. Startup and new intents carry a MainNavigationModel that handleIntent
 * stores in pendingNavigationMode and handleNavigationMode routes by its integer mode. LiveData
 * from the tab view model (tab state, folder and mail entries, counters, action errors) leads to
 * the same show methods that the navigation modes use. Short links resolve through a
 * ShortLinkResolver task, whose result handleEntityNavigation routes. On resume the push state is
 * refreshed and the FCM token registered, and on start the push and fingerprint promos may open.
 * currentFragmentTag records which host is shown and survives recreation through the saved state.
 */
package com.garrito.kiteworks.presentation.cleanPresentation.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrito.kiteworks.R;
import com.garrito.kiteworks.domain.entity.AccountTabSavedState;
import com.garrito.kiteworks.domain.entity.TabInfo;
import com.garrito.kiteworks.domain.entity.exception.ApiExceptionEntity;
import com.garrito.kiteworks.presentation.cleanPresentation.main.mail.compose.ComposeMailActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.multiAccount.AccountsActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.promo.fingertprint.FingerprintsPromoActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.promo.push.PushPromoActivity;
import com.garrito.kiteworks.presentation.uicore.activities.base.InjectedControllerActivity;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import javax.inject.Inject;

import app.di.injector.storage.MainComponent;
import app.session.prefs.AccountRepository;
import app.session.prefs.AppPreferences;
import app.main.inject.UploadResultListener;
import app.main.inject.UploadActionsViewModel;
import app.main.inject.UploadActionsViewModelFactory;
import app.main.inject.MainView;
import app.main.inject.Titled;
import app.accounts.ui.AccountSelection;
import app.model.FolderItem;
import app.model.MailMessage;
import app.model.MainNavigationModel;
import app.model.AlertDeepLinkWrapper;
import app.model.WorkspaceItem;
import app.dialog.ConfirmationDialog;
import app.folder.action.viewmodel.TabViewModel;
import app.folder.action.viewmodel.ActionViewModelFactory;
import app.folder.action.viewmodel.ActionMessage;
import app.share.toggle.AppBarViewModel;
import app.share.toggle.AppBarViewModelFactory;
import app.ui.fragment.base.state.ParcelableState;
import app.ui.navigation.BackHandler;
import app.ui.snackbar.SnackbarMessage;
import app.ui.common.Debouncer;
import app.logging.AppLogger;
import app.prefs.store.SettingsStore;
import app.session.UserSession;
import app.session.SessionFlags;
import app.session.events.SessionEvent;
import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
import security.fingerprint.FingerprintAuthService;
import app.launcher.LauncherActivityFinder;
import app.actionmode.ActionModeListener;
import app.actionmode.ActionModeController;
import app.actionmode.callback.ActionModeItemListener;
import app.folder.list.presenter.BaseRouter;
import app.retention.RetentionConfig;
import app.task.core.TaskTag;
import app.task.oneshot.OneShotTask;
import app.task.manager.TaskManager;
import app.file.ShortLinkResolver;
import file.task.monitor.FileTaskMonitor;
import app.token.TokenRegistrar;
import app.alert2.AlertsHostFragment;
import app.folder.content.FolderContentFragment;
import home.host.HomeHostFragment;
import app.mail.ui.MailHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the main view, the action-mode listener, the confirmation-dialog positive listener, the
 * router host and the upload result listener, so most of its public methods are callbacks from
 * those collaborators.
 */
public class MainActivity extends InjectedControllerActivity<MainViewWrapper, MainComponent>
        implements MainView, Titled, ActionModeListener, ConfirmationDialog.OnPositiveListener, BaseRouter.RouterHost,
        UploadResultListener {

    /**
     * Intent extra key for the MainNavigationModel; onCreate and handleIntent read it, and
     * handleIntent removes it once the model has been handled.
     */
    public static final String STARTUP_NAVIGATION_MODE_KEY = "startup_navigation_mode_key";

    /**
     * Bundle key under which currentFragmentTag is saved and restored.
     */
    private static final String SELECTED_FRAGMENT_TAG = "selected_fragment_tag";

    /**
     * Fragment-manager tags for the four host fragments; showFragment compares them with
     * currentFragmentTag to decide whether a transaction is needed.
     */
    private static final String FILES_HOST_TAG = "FilesHostFragment";
    private static final String HOME_HOST_TAG = "HomeHostFragment";
    private static final String MAILS_HOST_TAG = "MailsHostFragment";
    private static final String ALERTS_HOST_TAG = "AlertsHostFragment";

    /**
     * These are inner tab tags passed inside a ParcelableState, not fragment-manager tags.
     */
    private static final String INBOX_MAIL_BOX_FRAG = "InboxMailBoxFragment";
    private static final String OFFLINE_FILES_FRAG = "OfflineFilesFragment";

    /**
     * Section names stored in currentSectionName and returned by getLabel.
     */
    private static final String SIDE_FILES = "files";
    private static final String SIDE_HOME = "home";
    private static final String SIDE_MAIL = "mail";
    private static final String SIDE_CISO_ALERTS = "ciso_alerts";

    @Inject
    public ActionModeController actionModeController;
    @Inject
    public TaskManager taskManager;
    @Inject
    public FingerprintAuthService fingerprintAuthService;
    @Inject
    public AccountRepository accountRepository;
    @Inject
    public LauncherActivityFinder launcherActivityFinder;
    @Inject
    public SessionFlags pushPromoPolicy;
    @Inject
    public FileTaskMonitor fileTaskMonitor;
    /**
     * This is app.session.prefs.UserSession, a different type from the userSession field below; it
     * supplies the feature flags (legacy mode, mail-only, CISO, insights, notification state).
     */
    @Inject
    public app.session.prefs.UserSession accountFeatures;
    @Inject
    public UserSession userSession;
    @Inject
    public AppPreferences settingsPreferences;
    @Inject
    public ActionViewModelFactory tabViewModelFactory;
    @Inject
    public UploadActionsViewModelFactory uploadActionsViewModelFactory;
    @Inject
    public AppBarViewModelFactory bottomTabViewModel;

    @Inject
    public AnalyticsTracker analyticsTracker;

    /**
     * Set by handleIntent and read later by showResult, refreshContent, onPositive and the
     * short-link callbacks; handleEntityNavigation resets it to null on every branch.
     */
    public MainNavigationModel pendingNavigationMode;
    /**
     * Both push flags are written by refreshPushState, and the launcher badge is nonzero only when
     * both are true.
     */
    public boolean isPushEnabled;
    public boolean isFcmRegistered;

    public String currentSectionName;
    /**
     * Tag of the host fragment now shown, or null before any tab is chosen; handleNavigationMode
     * mode 6 restores a tab only while it is null.
     */
    public String currentFragmentTag;


    public static Intent newIntentForFiles(@NonNull Context from, @NonNull FolderItem item) {
        // mode 6 restores the selected tab, mode 3 opens the files screen
        return newIntentWithState(from, MainNavigationModel.ModelFactory.create(model -> {
            model.setMainNavigationMode(6);
            model.setFolderEntryModel(item);
            model.setMainNavigationMode(3);
            return null;
        }));
    }

    /**
     * Wraps the model under STARTUP_NAVIGATION_MODE_KEY; handleIntent consumes it when the
     * activity is created or gets a new intent.
     */
    public static Intent newIntentWithState(@NonNull Context from, @NonNull MainNavigationModel model) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra(STARTUP_NAVIGATION_MODE_KEY, model);
        return intent;
    }

    /**
     * Retry path for an action message: reopens the files host on the message's folder and selects
     * the files bottom tab.
     */
    private void onFilesTabClicked(ActionMessage result, View view) {
        ParcelableState<WorkspaceItem> state = new ParcelableState<>(result.getFolderEntryModel(), FILES_HOST_TAG, false);
        showFolder(state);
        getPresenter().selectTab(R.id.files_navigation_bottom_tab);
    }

    private void observeBottomTab(ActionMessage result) {
        showActionMessage(result, view -> onFilesTabClicked(result, view));
    }

    /**
     * Tabs in this list are detached rather than removed when left, so their instances stay
     * findable by tag and are reattached on return.
     */
    public static final List<String> DETACHABLE_TAB_TAGS =
            Arrays.asList(FILES_HOST_TAG, HOME_HOST_TAG, MAILS_HOST_TAG, ALERTS_HOST_TAG);

    @Override
    public void setCallback(ActionModeItemListener listener) {
        // Starts action mode, then enables the app bar view model, whose toggle LiveData hides the
        // bottom navigation (see onProgressChanged).
        actionModeController.startActionMode(this, listener);
        getViewModel(AppBarViewModel.class).enable();
    }

    @Override
    public String getLabel() {
        return currentSectionName;
    }

    @Override
    public void showResult(@Nullable ParcelableState<MailMessage> deepLinkModel,
                           @Nullable MainNavigationModel navigationModel) {
        // Unless legacy mode is on, an old-server error dialog with id 257 is shown and the mail
        // tab is not opened or marked as current.
        if (!accountFeatures.isLegacyMode()) {
            new ConfirmationDialog.ConfirmationDialogBuilder(257, getString(R.string.error_old_server)).build()
                    .show(getSupportFragmentManager(), null);
            return;
        }
        MailHostFragment fragment = (MailHostFragment) getSupportFragmentManager()
                .findFragmentByTag(MAILS_HOST_TAG);
        // An existing mail host is reused, and the deep link and compose model are pushed into it
        // directly; showFragment then returns early if mail is already current.
        if (fragment != null) {
            if (deepLinkModel != null) {
                fragment.openDeepLink(deepLinkModel);
            }
            if (navigationModel != null) {
                fragment.openCompose(navigationModel);
            }
        } else {
            // After an account switch with no deep link, the new mail host reopens the inner tab
            // saved for type 1 and reloads its entries when the saved id is not empty; the loaded
            // message comes back through the mail entries observer.
            if (pendingNavigationMode != null
                    && pendingNavigationMode.isAccountSwitched()
                    && deepLinkModel == null) {
                fragment = MailHostFragment.newInstance();
                TabInfo tabInfo = getTabInfo(1);
                if (tabInfo != null) {
                    fragment.openDeepLink(new ParcelableState<>(null, tabInfo.getTabTag(), false));
                    if (!tabInfo.getId().isEmpty()) {
                        getViewModel(TabViewModel.class).loadMailEntries(tabInfo);
                    }
                }
            } else {
                // Otherwise the host is built from whatever is given; with both a deep link and a
                // navigation model, the deep-link instance made last is the one shown.
                fragment = MailHostFragment.newInstance();
                if (navigationModel != null) {
                    fragment = MailHostFragment.newInstanceWithNavigation(navigationModel);
                }
                if (deepLinkModel != null) {

                    if (pendingNavigationMode != null && pendingNavigationMode.isAccountSwitched()) {
                        fragment = MailHostFragment.newInstanceWithDeepLink(deepLinkModel);
                        fragment.openDeepLink(deepLinkModel);
                    }
                }
                if (deepLinkModel != null) {
                    fragment = MailHostFragment.newInstanceWithDeepLink(deepLinkModel);
                }
            }
        }
        showFragment(MAILS_HOST_TAG, fragment);
        currentSectionName = SIDE_MAIL;
    }

    @Override
    public void onAuthorizedCreate(Bundle savedInstanceState) {
        super.onAuthorizedCreate(savedInstanceState);
        // Each view model is created from its factory before this method first looks it up by
        // class.
        createViewModel(bottomTabViewModel, AppBarViewModel.class);
        getViewModel(AppBarViewModel.class).observeToggle()
                .observe(this, this::onProgressChanged);

        getViewModel(AppBarViewModel.class).getToggleText()
                .observe(this, this::showMessage);

        createViewModel(tabViewModelFactory, TabViewModel.class);
        // The bottom menu layout is chosen from account features before any navigation is handled.
        getPresenter().setMode(getBottomMenuMode());

        // A fresh start handles the launch intent, while recreation only restores the saved tab,
        // so a startup navigation mode is not replayed after recreation.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        } else {
            restoreSelectedTab(savedInstanceState);
        }
        observeBottomTabs();
        observeViewModels();

        // Only CISO users with insights on trigger a file sync at creation.
        if (getBottomMenuMode()
                == MainViewWrapper.BottomMenuMode.MODE_BOTTOM_MENU_CISO_USER) {
            getViewModel(TabViewModel.class).syncFiles();
        }
    }

    @Override
    public void onBackPressed() {
        // The shown fragment gets the first chance to consume back, for example to pop its own
        // inner navigation.
        Fragment current = getSupportFragmentManager()
                .findFragmentByTag(currentFragmentTag);
        if (current instanceof BackHandler && ((BackHandler) current).canHandleBack())
            return;
        // The default back action runs only when the debouncer reports throttling; otherwise a
        // toast asks for a second press.
        if (Debouncer.getInstance().isThrottled()) {
            super.onBackPressed();
        } else {
            getPresenter().showToast(getString(R.string.double_back_to_exit), Toast.LENGTH_SHORT);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The extra is read before super.onCreate so that, for mode 10, setSkipHelperAttach is in
        // place while the base class creates itself.
        MainNavigationModel navigationMode = getIntent().getParcelableExtra(STARTUP_NAVIGATION_MODE_KEY);
        if (navigationMode != null &&
                navigationMode.getMainNavigationMode() == 10) {
            setSkipHelperAttach(true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The toolbar home button acts as back, and the result of super is still returned.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFileUploaded(@NonNull String tag, @NonNull String id, boolean isFileUpload) {
        // An upload finishing hands its tag and id to the tab view model, which may then emit new
        // tab state or entries to the observers below.
        getViewModel(TabViewModel.class).selectTab(tag, id, isFileUpload);
    }

    public final void observeViewModels() {
        // Each LiveData is tied to this activity's lifecycle, so the handlers run only while it is
        // at least started.
        TabViewModel model = getViewModel(TabViewModel.class);
        model.getTabState().observe(this, this::handleNavigationMode);
        model.getFolderEntries().observe(this, this::showFilesTabWithItem);
        model.getMailEntries().observe(this, this::showMailTab);
        model.getCounter().observe(this, this::applyBadgeCounts);
    }

    /**
     * The in-app badges always show both counters. The launcher badge sums only the counters
     * enabled in settings. For example, with 3 alerts, 5 mails and only the mail badge setting on,
     * it shows 5.
     */
    private void applyBadgeCounts(TabViewModel.Counter result) {
        getPresenter().setAlertsBadgeCount(result.getAlertCounter());
        getPresenter().setMailBadgeCount(result.getMailCounter());
        int count = 0;
        if (settingsPreferences.isShowAlertBadges()) {
            count += result.getAlertCounter();
        }
        if (settingsPreferences.isShowMailBadges()) {
            count += result.getMailCounter();
        }
        // The launcher badge is reset to 0 unless push is both turned on in settings and
        // registered for this account; refreshPushState sets both flags on resume.
        if (isPushEnabled && isFcmRegistered) {
            launcherActivityFinder.updateBadgeCount(this, count);
        } else {
            launcherActivityFinder.updateBadgeCount(this, 0);
        }
    }

    private void showMailTab(MailMessage result) {
        // The inner mail tab tag comes from the saved tab info of type 1.
        showResult(new ParcelableState<>(result, getTabInfo(1).getTabTag(), false), null);
        getPresenter().selectTab(R.id.mail_navigation_bottom_tab);
    }

    private void showFilesTabWithItem(FolderItem result) {
        showFolder(new ParcelableState<>(result, FILES_HOST_TAG, false));
        getPresenter().selectTab(R.id.files_navigation_bottom_tab);
    }

    @Override
    public void onAuthorizedDestroy() {
        super.onAuthorizedDestroy();
        // Clears any action mode so the controller keeps no reference to this activity after
        // destruction.
        actionModeController.clearActionMode();
    }

    @Override
    public void onAuthorizedResume() {
        super.onAuthorizedResume();
        // Push state is read again on every resume, so settings changed elsewhere apply when the
        // user returns.
        refreshPushState();
    }

    @Override
    public void onPositive(int id, Bundle params) {
        super.onPositive(id, params);
        // Dialog id 3313 confirms a user change: the session logs out carrying the pending deep
        // link, which must be set by then.
        if (id == 3313) {
            String url = pendingNavigationMode.getDeepLink();
            helper.logout(SessionEvent.sessionChangeUser(url));
        }
    }

    @Override
    public void onAuthorizedSaveState(Bundle outState) {
        super.onAuthorizedSaveState(outState);
        // Restored by restoreSelectedTab when the activity is recreated.
        outState.putString(SELECTED_FRAGMENT_TAG, currentFragmentTag);
    }

    public final void observeBottomTabs() {
        createViewModel(uploadActionsViewModelFactory, UploadActionsViewModel.class);
        // Action errors are shown as messages whose action reopens the files tab (see
        // onFilesTabClicked).
        getViewModel(TabViewModel.class).getActionErrors().observe(this, this::observeBottomTab);
    }

    /**
     * Checks run in priority order: a mail-only user gets the mail menu even when also a CISO user
     * with insights; otherwise CISO needs insights as well, else the default menu.
     */
    public final MainViewWrapper.BottomMenuMode getBottomMenuMode() {
        if (accountFeatures.isMailOnlyUser()) {
            return MainViewWrapper.BottomMenuMode.MODE_BOTTOM_MENU_ONLY_MAIL_SETTINGS;
        }
        if (accountFeatures.isCisoUser() && accountFeatures.isInsightsOn()) {
            return MainViewWrapper.BottomMenuMode.MODE_BOTTOM_MENU_CISO_USER;
        }
        return MainViewWrapper.BottomMenuMode.MODE_BOTTOM_MENU_DEFAULT;
    }

    @Override
    public void onAuthorizedStart() {
        super.onAuthorizedStart();
        // Both promos are checked on every start, and each opens its own activity only when its
        // stored count is -1.
        maybeShowPushPromo();
        maybeShowFingerprintPromo();
    }

    public final void registerFcmToken(String token, TokenRegistrar.Action action) {
        // Nothing is sent while offline, and no retry is queued here.
        if (networkState == NetworkMonitor.NetworkType.OFFLINE) return;

        // A random tag keeps each registration a separate task; the task is cached and kept across
        // orientation changes.
        TaskTag.Builder builder = TaskTag.createWithRandomTag(TokenRegistrar.class);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        builder.setCached(true);
        TaskTag tag = builder.build();
        // The request combines the register or unregister action, the session's token data and the
        // FCM token.
        TokenRegistrar.Request request = TokenRegistrar.Request.create(action, userSession.getTokenData(), token);
        taskManager.startTask(tag, request);
    }

    public void fetchFcmToken(TokenRegistrar.Action action) {
        // The token arrives asynchronously; registration happens in onFcmTokenResult, and a failed
        // lookup is only logged.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(result -> onFcmTokenResult(action, result));
    }

    private void onFcmTokenResult(TokenRegistrar.Action action, Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            AppLogger.info("registerUnregisterFCMToken");
            return;
        }
        String token = task.getResult().getToken();
        registerFcmToken(token, action);
    }

    public final void refreshPushState() {
        // The registration flag is stored per server and user email, so each account keeps its own
        // value.
        isFcmRegistered = accountRepository
                .isPushEnabled(userSession.getTokenData().getServer(), userSession.getUser().getEmail());

        isPushEnabled = accountFeatures.getNotificationState() == SettingsStore.NotificationState.TURNED_ON;
        // The token is fetched and re-registered on each resume while both flags hold.
        if (isFcmRegistered && isPushEnabled) {
            fetchFcmToken(TokenRegistrar.Action.REGISTER);
        }
    }

    public final void maybeShowPushPromo() {
        int pendingCount = accountRepository.getPushPromoCount(
                userSession.getTokenData().getServer(),
                userSession.getUser().getEmail());

        // Only a stored count of exactly -1 qualifies; together with the notifications policy and
        // the notification setting, all three must hold.
        boolean needPush = (pendingCount == -1);
        boolean isTurnedOn = accountFeatures.getNotificationState() == SettingsStore.NotificationState.TURNED_ON;

        if (pushPromoPolicy.areNotificationsEnabled() && needPush && isTurnedOn) {
            startActivity(PushPromoActivity.newIntent(this));
        }
    }

    public final void maybeShowFingerprintPromo() {
        // The status is queried twice for the same account; values 1 and 2 both count as set.
        boolean isFingerprintSet = (fingerprintAuthService.getFingerprintStatus(userSession.getAccount()) == 1)
                || (fingerprintAuthService.getFingerprintStatus(userSession.getAccount()) == 2);

        if (isFingerprintSet) {
            int pendingCount = accountRepository.getFingerprintPromoCount(
                    userSession.getTokenData().getServer(),
                    userSession.getUser().getEmail());

            if (pendingCount
                    == -1) {
                startActivity(FingerprintsPromoActivity.createIntent(this));
            }
        }
    }

    @Override
    public void refreshContent() {
        HomeHostFragment fragment = (HomeHostFragment) getSupportFragmentManager()
                .findFragmentByTag(HOME_HOST_TAG);
        // An existing home host is reused as is; a new one, after an account switch, reopens the
        // inner tab saved for type 2.
        if (fragment == null) {
            fragment = HomeHostFragment.newInstance();
            if (pendingNavigationMode != null && pendingNavigationMode.isAccountSwitched()) {
                TabInfo tabInfo = getTabInfo(2);
                if (tabInfo != null) {
                    fragment.openDeepLink(new ParcelableState<>(null, tabInfo.getTabTag(), false));
                }
            }
        }
        showFragment(HOME_HOST_TAG, fragment);
        currentSectionName = SIDE_HOME;
    }

    @Override
    public void showItems(@Nullable ParcelableState<AlertDeepLinkWrapper> deepLink) {
        AlertsHostFragment fragment = (AlertsHostFragment) getSupportFragmentManager()
                .findFragmentByTag(ALERTS_HOST_TAG);
        // A new alerts host takes the deep link at construction, while an existing one handles it
        // directly; null means the host opens without a target.
        if (fragment == null) {
            if (deepLink == null) {
                fragment = AlertsHostFragment.newInstance();
            } else {
                fragment = AlertsHostFragment.newInstanceWithDeepLink(deepLink);
            }
        } else if (deepLink != null) {
            fragment.handleDeepLink(deepLink);
        }
        showFragment(ALERTS_HOST_TAG, fragment);
        currentSectionName = SIDE_CISO_ALERTS;
    }

    @Override
    public void showFolder(@Nullable ParcelableState<WorkspaceItem> deepLinkModel
    ) {
        // A files tab shown just before (its transaction still pending) takes the deep link.
        getSupportFragmentManager().executePendingTransactions();
        FolderContentFragment fragment = (FolderContentFragment) getSupportFragmentManager()
                .findFragmentByTag(FILES_HOST_TAG);
        // A new files host is built even when the deep link is null; an existing host keeps its
        // current target unless a non-null link is given.
        if (fragment == null) {
            fragment = FolderContentFragment.newInstanceWithDeepLink(deepLinkModel);
        } else {
            if (deepLinkModel != null) {
                fragment.setDeepLinkModel(deepLinkModel);
            }
        }
        showFragment(FILES_HOST_TAG, fragment);
        currentSectionName = SIDE_FILES;
    }

    public final void showFragment(String tag, Fragment fragment) {
        // Disabling the app bar view model shows the bottom navigation again through
        // onProgressChanged whenever a section is shown.
        getViewModel(AppBarViewModel.class).disable();
        final FragmentManager fm = getSupportFragmentManager();
        Fragment current = fm.findFragmentByTag(currentFragmentTag);

        // When the tag is already current no transaction runs and the passed fragment is ignored,
        // so callers push new targets into the found fragment first.
        if (tag.equals(currentFragmentTag)) {
            if (current instanceof BackHandler) {
                ((BackHandler) current).isBlocking();
            }
            return;
        }

        final FragmentTransaction ft =
                fm.beginTransaction();

        // Host tabs are detached to keep their state; any other fragment is removed.
        if (current != null && currentFragmentTag != null) {
            if (DETACHABLE_TAB_TAGS.contains(currentFragmentTag)) {
                ft.detach(current);
            } else {
                ft.remove(current);
            }
        }

        // A detached host is reattached, and any other fragment replaces the container content
        // under the given tag.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else {
            ft.replace(R.id.fragment_content, fragment, tag);
        }

        // commit is asynchronous, so the fragment is not findable by tag until the transaction
        // runs; showFolder executes pending transactions for this reason.
        ft.commit();
        currentFragmentTag = tag;
    }

    public final void selectBottomTab(String frag) {
        // Only the presenter's tab selection and the recorded tag change here; no fragment
        // transaction runs in this method.
        getPresenter().selectTabForFragment(frag);
        currentFragmentTag = frag;
    }

    public void handleNavigationMode(MainNavigationModel navigationMode) {
        int mode = navigationMode.getMainNavigationMode();

        // Modes handled: 1 resolves a short link, 2 home, 3 files, 4 mail, 5 mail compose, 6
        // restore tab, 8 share to compose, 9 reopen saved files tab, 10 alert; any other value is
        // ignored.
        switch (mode) {
            case 2: {
                selectBottomTab(HOME_HOST_TAG);
                break;
            }

            case 3: {
                // Refresh is turned off before a push or deep link opens a folder, so a refresh
                // does not replace that target.
                getViewModel(TabViewModel.class).setRefreshEnabled(false);
                if (navigationMode.getFolderEntryModel() != null) {
                    FolderItem fe = navigationMode.getFolderEntryModel();
                    boolean isFromPush = navigationMode.isFromPush();
                    showFolder(new ParcelableState<>(fe, FILES_HOST_TAG, isFromPush));
                    getPresenter().selectTab(R.id.files_navigation_bottom_tab);
                } else {
                    selectBottomTab(FILES_HOST_TAG);
                }
                break;
            }

            case 4: {
                getPresenter().selectTab(R.id.mail_navigation_bottom_tab);
                showResult(null, null);
                break;
            }
            case 5: {
                getPresenter().selectTab(R.id.mail_navigation_bottom_tab);
                showResult(null, navigationMode);
                break;
            }
            case 6: {
                // Restores the previous tab only when none is selected yet, so a tab chosen by
                // another path is kept.
                if (currentFragmentTag == null) {
                    getPresenter().restoreSelectedTab();
                }
                break;
            }
            case 9: {
                getPresenter().restoreSelectedTab();
                // Saved tab type 0 holds the files tab; its entries load only for a non-empty id
                // and arrive through the folder entries observer.
                TabInfo tabInfo = getTabInfo(0);
                if (tabInfo != null) {
                    if (!tabInfo.getId().isEmpty()) {
                        getViewModel(TabViewModel.class).setRefreshEnabled(false);
                        getViewModel(TabViewModel.class).loadFolderEntries(tabInfo);
                    }
                }
                break;
            }
            case 1: {
                // The short link resolves in a background task whose result reaches
                // onActionSucceeded; meanwhile the saved tab is restored through mode 6.
                taskManager.startTaskByClass(ShortLinkResolver.class, navigationMode.getDeepLink());
                handleNavigationMode(MainNavigationModel.ModelFactory.create(model -> {
                    model.setMainNavigationMode(6);
                    return null;
                }));
                break;
            }
            case 8: {
                composeMailFromShare(navigationMode);
                break;
            }
            case 10: {
                // The saved tab is restored first, then the alert is opened or, when alerts are
                // not available, account selection is launched.
                handleNavigationMode(MainNavigationModel.ModelFactory.create(model -> {
                    model.setMainNavigationMode(6);
                    return null;
                }));
                if (accountFeatures.isInsightsOn()
                        && accountFeatures.isCisoUser()) {
                    getPresenter().selectTab(R.id.alerts_navigation_bottom_tab);
                    String from = navigationMode.getAlertId();
                    // An alert push without an alert id fails here with a NullPointerException.
                    Objects.requireNonNull(from);
                    AlertDeepLinkWrapper deepLinkModel = new AlertDeepLinkWrapper(from);
                    boolean isFromPush = navigationMode.isFromPush();
                    showItems(new ParcelableState<>(deepLinkModel, FILES_HOST_TAG, isFromPush));
                } else {
                    // Account selection of type 1 gets the navigation model, URL host and deep
                    // link, so the link can be reopened under another account.
                    Intent launch = AccountsActivity.createIntent(this, new AccountSelection(navigationMode, 1),
                            navigationMode.getUrlHost(), navigationMode.getDeepLink());
                    startActivity(launch);
                }
                break;
            }
            default:
                break;
        }
    }

    public final void composeMailFromShare(@NonNull MainNavigationModel navigationMode) {
        ArrayList<Uri> uris = navigationMode.getComposeMailUris();
        Intent composeIntent = getIntent();
        // The activity's launch intent and the shared URIs are passed to the compose intent
        // builder, and that same intent object is then flagged and started.
        ComposeMailActivity.newSendExternalFileIntent(this, composeIntent, uris);
        // Grants read access to the shared URIs, and NEW_TASK with CLEAR_TASK starts a fresh task;
        // this activity then finishes.
        composeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        composeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        composeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(composeIntent);
        finish();
    }

    public final void handleIntent(@NonNull Intent intent) {
        pendingNavigationMode = intent.getParcelableExtra(STARTUP_NAVIGATION_MODE_KEY);
        if (pendingNavigationMode == null) return;

        // The helper gets the model before navigation so its auth state matches the mode being
        // handled.
        helper.setAuthState(pendingNavigationMode);
        handleNavigationMode(pendingNavigationMode);

        // Removing the extra keeps later reads of this intent, such as the check in onCreate, from
        // handling the same navigation again.
        intent.removeExtra(STARTUP_NAVIGATION_MODE_KEY);
    }

    @Override
    public MainComponent createComponent() {
        // Network errors go to the error callback and storage results to the default result
        // callback built by the base activity.
        return getAppComponent()
                .getMainComponentBuilder()
                .setNetworkModule(createErrorCallback())
                .setStorageModule(createDefaultResultCallback())
                .build();
    }

    @Override
    public void injectComponent(MainComponent component) {
        // Injection must come first, because the task manager and file task monitor fields are
        // null until then.
        component.inject(this);
        addCallback(taskManager);
        addCallback(fileTaskMonitor);
    }

    public final void restoreSelectedTab(Bundle savedInstanceState) {
        currentFragmentTag = savedInstanceState.getString(SELECTED_FRAGMENT_TAG);
        // With no saved tag the files tab is the fallback.
        if (currentFragmentTag != null) {
            selectBottomTab(currentFragmentTag);
        } else {
            selectBottomTab(FILES_HOST_TAG);
        }
    }

    @NonNull
    @Override
    public MainViewWrapper createPresenter() {
        return new MainViewWrapper(this, analyticsTracker, this, getResources());
    }

    private void onActionSucceeded(TaskTag tag, ShortLinkResolver.Resolved result) {
        // A null result is ignored, and the push flag comes from the pending model when one is
        // still set.
        if (result == null) return;
        boolean fromPush = pendingNavigationMode != null && pendingNavigationMode.isFromPush();
        handleEntityNavigation(result, fromPush);
    }

    private void onActionFailed(TaskTag tag, Throwable error, OneShotTask.OneShotTaskConfig config) {
        // Any failure closes the menu; only an ERR_ACCESS_USER API error with a pending model also
        // opens account selection, so the link can be tried under another account.
        onMenuDismissed();
        if (error instanceof ApiExceptionEntity &&
                ((ApiExceptionEntity) error).hasCode("ERR_ACCESS_USER")) {

            if (pendingNavigationMode != null) {
                Intent launch = AccountsActivity.createIntent(this, new AccountSelection(pendingNavigationMode, 1),
                        pendingNavigationMode.getUrlHost(), pendingNavigationMode.getDeepLink());
                startActivity(launch);
            }
        }
    }

    @Override
    public void onComponentReady() {
        super.onComponentReady();
        // Short-link results and errors are routed to this activity; for the token task only
        // failures are acted on, and success and the other callback do nothing.
        taskManager.addResultAndErrorListener(ShortLinkResolver.class, this::onActionSucceeded,
                this::onActionFailed);
        taskManager.addListener(TokenRegistrar.class,
                (t, r) -> {
                }, (t, c) -> {
                }, this::onFcmActionFailed);
    }

    private void onFcmActionFailed(TaskTag tag, Throwable error,
                                   OneShotTask.OneShotTaskConfig config) {
        // Token registration failures go to the base activity's generic error handling.
        onError3(error);
    }

    public final void handleEntityNavigation(ShortLinkResolver.Resolved result, boolean isFromPush) {
        String tab;
        // Entity type picks the tab: 1, 10 and 11 open the files host on the resolved item with no
        // inner tab; 2, 4 and 15 open the mail inbox; 12 opens offline files with no item. For
        // example, type 4 from a push selects the mail tab and shows the mail item in the inbox
        // tab marked as from push.
        int entityTypeId = result.getShortLink().getEntityTypeId();
        switch (entityTypeId) {
            case 1:
            case 10:
            case 11:
                getPresenter().selectTab(R.id.files_navigation_bottom_tab);
                tab = null;
                showFolder(new ParcelableState<>(result.getItem(), tab, isFromPush));
                pendingNavigationMode = null;
                break;
            case 2:
            case 4:
            case 15:
                getPresenter().selectTab(R.id.mail_navigation_bottom_tab);
                tab = INBOX_MAIL_BOX_FRAG;
                showResult(new ParcelableState<>(result.getMailItem(), tab, isFromPush), null);
                pendingNavigationMode = null;
                break;
            case 12:
                getPresenter().selectTab(R.id.files_navigation_bottom_tab);
                tab = OFFLINE_FILES_FRAG;
                showFolder(new ParcelableState<>(null, tab, isFromPush));
                pendingNavigationMode = null;
                break;
            default:
                // Unknown types only clear the pending model, so nothing is shown.
                pendingNavigationMode = null;
                break;
        }
    }

    @Override
    public void showDialog(@NonNull ConfirmationDialog.ConfirmationDialogBuilder builder) {

    }

    @Override
    public void showMessage2(@NonNull SnackbarMessage snackbarMessage) {
        showMessage(snackbarMessage);
    }

    public final void onProgressChanged(Boolean shouldShow) {
        // A false value finishes action mode; the bottom navigation is always set to the opposite
        // of the value, so true hides it.
        if (!shouldShow) actionModeController.finishActionMode();
        getPresenter().setBottomNavigationVisible(!shouldShow);
    }

    public final void showMessage(String str) {
        // The app bar toggle text becomes the action mode title.
        actionModeController.setActionModeTitle(str);
    }

    @Nullable
    public final TabInfo getTabInfo(int type) {
        // The saved tab map is keyed by tab type; this code uses 0 for files, 1 for mail and 2 for
        // home. The result is null when the account has no saved state, no map or no entry for the
        // type.
        AccountTabSavedState savedTabState = userSession.getAccount().getAccountTabSavedState();
        if (savedTabState != null && savedTabState.getMapOfTabInfo() != null) {
            return savedTabState.getMapOfTabInfo().get(type);
        }
        return null;
    }
}
