/*
 * Turns incoming push payloads into shown notifications and registers device tokens with the
 * server. processPushEntity checks a feature flag, the stored push setting and the user's
 * notification preference. It then pre-fills the shared notifier and routes "alert" owners to
 * processAlertMessage and all others to processSecureMessage. Those two methods fetch details on
 * the IO scheduler and refine the notification before showing it, or show the pre-filled
 * notification when the fetch fails or no lookup is possible. The lookup use cases are set by
 * onActivityEvent and cleared by any session event. initialize must run before any push is
 * processed, because it creates the notifier that every path dereferences.
 */
package app.push.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garrito.kiteworks.domain.entity.AlertEntity;
import com.garrito.kiteworks.domain.entity.PushMessageEntity;
import com.garrito.kiteworks.domain.entity.PushMessageEntity.EventType;
import com.garrito.kiteworks.domain.entity.TokenEntity;
import com.garrito.kiteworks.domain.entity.exception.UnauthorizedExceptionEntity;
import com.garrito.kiteworks.presentation.android.App;

import app.session.SessionFlags;
import app.session.UserSession;
import app.analytics2.AnalyticsTracker;
import app.di.ComponentHolder;
import app.di.component.CoreComponent;
import app.api.remote.SessionApi;

import app.account.repo.AccountRepository;
import app.launcher.LauncherActivityFinder;
import app.logging.AppLogger;
import app.model.FileInfo;
import app.notifications.PushNotificationBuilder;
import app.prefs.store.SettingsStore;
import app.settings.secure.SecurePreferencesFactory;
import app.token.TokenRegistrar;
import app.session.events.SessionEvent;
import app.session.dispatch.SessionController;
import app.counters.AlertNotificationInfoUseCase;
import app.counters.PushNotificationRefUseCase;
import app.task.core.Task;
import app.task.core.TaskTag;
import app.retention.RetentionConfig;
import task.binding.TaskCoordinator;
import task.binding.TaskExecutionBuilder;
import task.binding.callback.BoundTask;

public class PushMessageHandler implements PushHandler {
    public static final String TAG = "\uD83D\uDEA9" + PushMessageHandler.class.getSimpleName();
    public final SessionController sessionManager;
    public final AnalyticsTracker analyticsTracker;
    public final SessionApi requestFactory;
    public final TaskCoordinator jobScheduler;
    /**
     * Created once in the constructor from accountSettings; it answers the push-enabled check and
     * supplies the last server when no session exists.
     */
    public final app.session.prefs.AccountRepository serverInfo;
    public final AccountRepository accountStore;
    public final SecurePreferencesFactory accountSettings;
    public final SessionFlags featureFlags;
    public final LauncherActivityFinder notificationHelper;
    /**
     * Null until onActivityEvent supplies the current session's use case, and reset to null by
     * onSessionEvent; a null value makes processSecureMessage show the pre-filled notification
     * instead.
     */
    public PushNotificationRefUseCase messageService;
    public AlertNotificationInfoUseCase alertService;
    /**
     * Null until initialize runs; processPushEntity and both result paths mutate and show this
     * single shared builder.
     */
    public PushNotificationBuilder notifier;
    public final Context context;

    public PushMessageHandler(Context context,
                              TaskCoordinator jobScheduler,
                              SessionController sessionManager,
                              AnalyticsTracker analyticsTracker,
                              SessionApi requestFactory,
                              SecurePreferencesFactory accountSettings,
                              AccountRepository accountStore,
                              SessionFlags featureFlags,
                              LauncherActivityFinder notificationHelper) {
        this.sessionManager = sessionManager;
        this.analyticsTracker = analyticsTracker;
        this.requestFactory = requestFactory;
        this.jobScheduler = jobScheduler;
        this.serverInfo = accountSettings.createSettings();
        this.context = context;
        this.accountSettings = accountSettings;
        this.accountStore = accountStore;
        this.featureFlags = featureFlags;
        this.notificationHelper = notificationHelper;
    }

    /**
     * Without a session or alertService the alert cannot be looked up, so only the alert name is
     * shown as the title.
     */
    public final void processAlertMessage(FileInfo alert, String server) {
        // When a session and alertService are both present, the lookup uses the alert's parent
        // path as its reference link, and the event type is fixed to DETAILS_ALERT.
        final UserSession currentSession = sessionManager.getCurrentSession();

        if (null != currentSession && null != alertService) {
            EventType eventType = EventType.DETAILS_ALERT;
            String refLink = alert.getParentPath();

            // No observeOn is applied, so handleAlertResult and onAlertError run on the IO thread
            // that performed the lookup.
            alertService.getAlertNotificationInfo(refLink)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(
                            result -> {
                                handleAlertResult(eventType, alert, server, result);
                            },
                            error -> {
                                onAlertError(error);
                            }
                    );
        } else {
            AppLogger.info(TAG + " -> processAlertMessage");
            // The notifier still holds what processPushEntity applied; only its title is replaced
            // with the alert name before showing.
            PushNotificationBuilder builder = notifier;
            builder.setAlertTitle(alert.getName());
            builder.show();
        }
    }

    /**
     * Fills the notification with the alert name, the fetched alert message and the counter, sets
     * the tap target, then shows it. The same counter updates the launcher badge, so a counter of
     * 3 shows as both the notification count and a badge of 3.
     */
    private void handleAlertResult(EventType eventType, FileInfo alert, String server, AlertNotificationInfoUseCase.AlertNotificationInfoResult result) throws Exception {
        AlertEntity alertEntity = result.getAlert();
        int counter = result.getCounter();

        analyticsTracker.trackPushNotification("push_received", eventType);
        PushNotificationBuilder builder = notifier;
        builder.setAlertContent(alert.getName(), alertEntity.getMessage(), counter);
        builder.setContentIntent(alert.getParentPath(), server, eventType);
        builder.show();

        notificationHelper.updateBadgeCount(context, counter);
    }

    /**
     * On failure the pre-filled notification is still shown. Unauthorized errors are additionally
     * handed to the session controller's default handling.
     */
    private void onAlertError(Throwable error) throws Exception {
        notifier.show();
        if (error instanceof UnauthorizedExceptionEntity) {
            sessionManager.handleUnauthorizedDefault(((UnauthorizedExceptionEntity) error));
        }
    }

    public final void processSecureMessage(FileInfo message, String server) {
        UserSession currentSession = sessionManager.getCurrentSession();
        // Without a session or messageService the payload cannot be looked up, so the notification
        // pre-filled by processPushEntity is shown unchanged.
        if (currentSession == null || messageService == null) {
            AppLogger.info(TAG + " -> processSecureMessage");
            notifier.show();
            return;
        }

        // Unlike the alert path, the event type is not fixed here; it comes from the fetched push
        // message.
        messageService.getPushNotificationRef(message.getParentPath())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                        result -> {
                            handleSecureResult(message, server, result);
                        },
                        error -> {
                            onSecureError(error);
                        }
                );
    }


    /**
     * Applies the fetched message content and counter, points the tap target at the payload's
     * parent path with the fetched event type, shows the notification, and then sets the badge to
     * the same counter.
     */
    private void handleSecureResult(FileInfo fileInfo, String server, PushNotificationRefUseCase.NotificationRefLinkResult result) throws Exception {
        PushMessageEntity pushMessage = result.getPushMessageEntity();

        EventType eventType = pushMessage.getEventType();
        analyticsTracker.trackPushNotification("push_received", eventType);
        PushNotificationBuilder builder = notifier;
        builder.applyMessageContent(pushMessage, eventType, result.getCounter());
        builder.setContentIntent(fileInfo.getParentPath(), server, eventType);
        builder.show();


        notificationHelper.updateBadgeCount(context, result.getCounter());
    }

    /**
     * Logs the error before showing the pre-filled notification; unauthorized errors also go to
     * the session controller.
     */
    private void onSecureError(Throwable error) throws Exception {
        AppLogger.logException(error);
        notifier.show();
        if (error instanceof UnauthorizedExceptionEntity) {
            sessionManager.handleUnauthorizedDefault(((UnauthorizedExceptionEntity) error));
        }
    }

    /**
     * Called lazily through the supplier in sendRegistration, so the registrar is bound to the
     * session passed there and to serverInfo.
     */
    private Task createRequest(UserSession currentSession) {
        return new TokenRegistrar(this.requestFactory, currentSession, serverInfo);
    }

    @Override
    public void onSessionEvent(@NonNull SessionEvent event) {
        // Clears both use cases on any session event regardless of its kind. Later pushes fall
        // back to the pre-filled notification until onActivityEvent runs again.
        this.messageService = null;
        this.alertService = null;
    }

    @Override
    public void onActivityEvent(@NonNull UserSession session) {
        // Takes both use cases from the dependency component tied to this session, so lookups use
        // that session's scope.
        CoreComponent component = ComponentHolder.getCoreComponent(session);
        this.messageService = component.getPushNotificationRefUseCase();
        this.alertService = component.getAlertNotificationInfoUseCase();
    }

    /**
     * Returns true when there is no session. Otherwise it reads the push-enabled flag stored for
     * the session's server and user email.
     */
    public final boolean isRegistered() {
        UserSession currentSession = sessionManager.getCurrentSession();
        return null == currentSession || serverInfo.isPushEnabled(currentSession.getTokenData().getServer(), currentSession.getUser().getEmail());
    }

    /**
     * Defaults to true without a session. With one, it is true only when that server and user's
     * notification state equals TURNED_ON.
     */
    public final boolean isFeatureEnabled() {
        UserSession currentSession = sessionManager.getCurrentSession();
        boolean isUserSettingsEnabled = true;

        if (null != currentSession) {
            UserSession session = sessionManager.getCurrentSession();
            isUserSettingsEnabled = accountSettings
                    .createPreferencesFor(session.getTokenData().getServer(), session.getUser().getEmail())
                    .getNotificationState()
                    .equals(SettingsStore.NotificationState.TURNED_ON);
        }
        return isUserSettingsEnabled;
    }

    @Override
    public void initialize() {
        // Each call replaces the notifier with a new builder, discarding anything applied to the
        // previous one.
        notifier = new PushNotificationBuilder(context);
    }

    public final void sendRegistration(TokenEntity tokenData, String deviceToken, UserSession session, TokenRegistrar.Action action) {

        // A random tag gives each registration its own task. The task is also marked cached and
        // given the orientation-change retention config.
        TaskTag.Builder builder = TaskTag.createWithRandomTag(TokenRegistrar.class);
        builder.setRetentionConfig(RetentionConfig.orientationChanged());
        builder.setCached(true);
        TaskTag tag = builder.build();

        TokenRegistrar.Request request = TokenRegistrar.Request.create(action, tokenData, deviceToken);

        // The registrar is built only when the coordinator invokes the supplier, using the session
        // passed to this method.
        TaskExecutionBuilder jobTaskBuilder = jobScheduler.createExecutionBuilder(tag, () -> createRequest(session));

        jobTaskBuilder.setSuccessCallback(string -> {

        });

        jobTaskBuilder.setErrorCallback((error, context) -> {

        });

        BoundTask job = jobTaskBuilder.build();
        // Binding and starting hand the request, with its action, token data and device token, to
        // the task in one step.
        job.bindAndStart(request);
    }

    @Override
    public void registerDevice(String deviceToken) {
        // Registration is skipped when there is no session, when push is not enabled for this
        // server and user, or when the user's notification setting is off; otherwise it sends
        // REGISTER.
        UserSession currentSession = sessionManager.getCurrentSession();
        if (null == currentSession) {
            return;
        }
        boolean isRegistered = isRegistered();
        boolean isEnabled = isFeatureEnabled();
        if (!isRegistered || !isEnabled) {
            return;
        }

        // The token data is read through the App singleton's session controller, while the session
        // passed on comes from sessionManager.
        TokenEntity tokenData = App.getInstance()
                .getCoreComponent()
                .getSessionController()
                .getCurrentSession()
                .getTokenData();
        sendRegistration(tokenData, deviceToken, sessionManager.getCurrentSession(), TokenRegistrar.Action.REGISTER);
    }

    @Override
    public void processPushEntity(FileInfo fileInfo) {
        AppLogger.warn(TAG + " pushEntity -> getTitle -> " + fileInfo.getName()
                + " getRefLink -> " + fileInfo.getParentPath() + " getType -> " + fileInfo.getOwner());

        boolean isRegistered = isRegistered();
        boolean isEnabled = isFeatureEnabled();
        // The server comes from the current session, or from the last stored server when nobody is
        // signed in.
        String server = sessionManager.getCurrentSession() != null
                ? sessionManager.getCurrentSession().getTokenData().getServer()
                : serverInfo.getLastServer();

        // Unless all three checks pass, the push is dropped and no notification is shown.
        if ((featureFlags.areNotificationsEnabled() && isRegistered && isEnabled)) {
            notifier.applyPushEntity(fileInfo);
            // The tap target's server comes from the current account, falling back to the last
            // server, and its event type starts as null. The lookup handlers overwrite both the
            // content and the intent when their fetch succeeds.
            notifier.setContentIntent(fileInfo.getParentPath(), accountStore.getCurrentAccount() != null
                            ? accountStore.getCurrentAccount().getAccountServer()
                            : serverInfo.getLastServer(),
                    null);

            AppLogger.info(TAG + " -> processExtendedMessage");

            // Only an owner equal to "alert" takes the alert path; every other owner is treated as
            // a secure message.
            if (fileInfo.getOwner().equals("alert")) {
                processAlertMessage(fileInfo, server);
                return;
            }
            processSecureMessage(fileInfo, server);
        }
    }

    /**
     * Nothing is released on stop or pause; the notifier and the use cases keep their current
     * values.
     */
    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }
}
