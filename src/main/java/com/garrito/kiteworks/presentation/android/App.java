/*
 * Serves as the process-wide Application: on start it builds the app-level dependency graph, and
 * each time a user session becomes active it wires up a per-user data component, the API client,
 * the analytics context and an encrypted per-user log file. Session changes arrive through the
 * SessionEventListener callbacks. onActivityEvent builds the user-scoped objects, and
 * onSessionEvent tears them down, resets analytics to an anonymous context and may relaunch the
 * startup screen. onCreate must call initCore first, because every later step reads coreComponent
 * and fields such as session, startupTask and holder, which this class never assigns itself.
 */
package com.garrito.kiteworks.presentation.android;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.garrito.kiteworks.domain.entity.FileEntity;
import com.garrito.kiteworks.domain.entity.TokenEntity;
import com.garrito.kiteworks.domain.entity.UserEntity;
import com.garrito.kiteworks.domain.service.workspace.SyncManager;
import com.garrito.kiteworks.domain.worker.RemoteConfigWorker;
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity;

import app.api.core.ApiSettings;
import api.endpoints.ApiManager;
import app.session.UserSession;
import app.file.cache.FileCache;
import app.session.events.SessionEvent;
import app.session.dispatch.SessionController;
import app.session.dispatch.SessionEventListener;
import app.session.files.LocalFileStore;
import app.rate.config.RateAppConfig;
import app.download.state.LoadingStatus;
import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import app.download.content.FileSyncService;
import app.di.ComponentHolder;
import app.di.component.AppComponent;
import app.di.component.CoreComponent;
import app.logging.AppLogger;
import app.logging.DefaultLogTarget;
import app.logging.files.LogFileUtils;
import app.logging.AcceptAllFilter;
import app.logging.encrypted.EncryptedLogFormatter;
import app.account.api.ApiVersionRouter;
import app.lifecycle.ImageStreamDownloader;
import app.push.handler.PushHandler;
import app.config.cache.ConfigAwareCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.FileHandler;

public class App extends Application implements SessionEventListener {
    public static final String TAG = App.class.getSimpleName();
    public LocalFileStore holder;
    public SessionController session;
    public FileCache fileRepository;
    /**
     * Built once in initCore and kept for the whole process, unlike dataComponent, which is
     * dropped on every session event.
     */
    public AppComponent coreComponent;
    /**
     * User-scoped component. It is null while no session is active and is rebuilt by
     * onActivityEvent or getDataComponent.
     */
    @Nullable
    public CoreComponent dataComponent;
    public ConfigAwareCache configHandler;
    public RateAppConfig startupTask;
    public SyncManager syncManager;
    public PushHandler userSession;
    public FileSyncService executor;
    /**
     * Set in onCreate, so getInstance returns null to any caller that runs before that.
     */
    public static App instance;
    public ApiVersionRouter component;
    /**
     * Set by markRestart and cleared once a qualifying session event has relaunched the startup
     * screen.
     */
    public boolean restartPending;
    public File logDirectory;
    /**
     * Kept so that the next session can detach and close it before adding its own handler.
     */
    public FileHandler logFileHandler;

    public static App getInstance() {
        return instance;
    }

    /**
     * Receives the result of checkFilesLoaded. The cache is cleared only when every tracked file
     * reported FINISHED; a false result leaves it untouched.
     */
    private void onAllFilesLoaded(final Boolean allLoaded) throws Exception {
        if (allLoaded) {
            fileRepository.clear();
        }
    }

    @Override
    public void onSessionEvent(@NonNull SessionEvent event) {
        ComponentHolder.resetCoreComponent();
        // reset data component and everything that depends on it
        if (dataComponent != null) {
            // The sync manager and the file sync service are user-scoped, so they are told of the
            // event and then nulled. The next onActivityEvent then takes fresh instances from a
            // new data component.
            if (syncManager != null) {
                syncManager.onSessionEvent(event);
                syncManager = null;
            }
            if (executor != null) {
                executor.shutdown();
                executor = null;
            }
            userSession.onSessionEvent(event);
            fileRepository.clear();
            // Closing the open helper before dropping the component releases its database, and the
            // next session opens its own through a new component.
            dataComponent.getOpenHelper().close();
            dataComponent = null;
        }
        // reset everything that depends on config component
        coreComponent.getMailBoxRegistry().clear();
        // Analytics fall back to a context with no account and no role source but with tracking
        // enabled, which is the reverse of initSession filling both from the active user.
        final SessionContextBuilder contextBuilder = coreComponent
            .getSessionContextBuilder();
        contextBuilder.clearAccount();
        contextBuilder.clearRoleSource();
        contextBuilder.setEnabled(true);
        final SessionContext sessionContext = contextBuilder.build();
        coreComponent.getAnalyticsManager().applySettings(sessionContext);
        // Restarts only when the event is neither SESSION_URL_PASSING nor APP_UPGRADE and either
        // markRestart was called or the event is TOUCH_ID_FAIL. For example, TOUCH_ID_FAIL
        // relaunches with no pending restart, while APP_UPGRADE never relaunches, even with
        // restartPending set.
        if (event.getType() != SessionEvent.EventType.SESSION_URL_PASSING &&
            event.getType() != SessionEvent.EventType.APP_UPGRADE && (restartPending || event
            .getType() == SessionEvent.EventType.TOUCH_ID_FAIL)) {
            AppLogger.info(TAG + ": restart application with reason -> " + event.getType());
            final Intent splashActivity = StartUpActivity.Companion.createLogoutIntent(this, event);
            // NEW_TASK is required to start an activity from the application context, and
            // CLEAR_TASK removes the existing activities so the startup screen is the only one
            // left.
            splashActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            splashActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashActivity);
            restartPending = false;
        }
    }

    @Override
    public void onActivityEvent(@NonNull UserSession activeSession) {
        // An existing data component is reused; a new one is built from the session only after a
        // teardown or on first use.
        if (dataComponent == null) {
            dataComponent = ComponentHolder.getCoreComponent(activeSession);
        }
        final TokenEntity session = activeSession.getTokenData();
        // The API client is pointed at this session's server and token before initSession and the
        // sync managers run, so their work targets this user.
        ApiManager.startSession(session.getServer(), session.getAccessToken());
        ApiSettings.setApiVersion(session.getApiVersion());
        ApiSettings.setSecureConnection(true);
        ApiSettings.setLoggingEnabled(false);
        final UserEntity user = activeSession.getUser();
        initSession(activeSession, dataComponent.getUserSession());
        try {
            final String userName = user.getEmail();
            final String server = session.getServer();
            // Logs go to a "logs" folder inside the user's files directory, which is keyed by
            // server and email, so each account on each server gets its own log folder.
            logDirectory = new File(coreComponent.getLocalFileStore().getUserFilesDir(server, userName),
                "logs");
            // The previous session's handler is removed and closed, so later logs go only to this
            // session's folder.
            if (logFileHandler != null) {
                AppLogger.getInstance().removeHandler(logFileHandler);
                logFileHandler.close();
            }
            logFileHandler = LogFileUtils.createFileHandler(logDirectory);
            // Records are formatted with the session's data encryption key, so the file content is
            // tied to this user's key.
            final EncryptedLogFormatter formatter = new EncryptedLogFormatter(
                activeSession.getDataEncryptionKey());
            AppLogger.getInstance().addHandler(logFileHandler, new AcceptAllFilter(), formatter, null);
        } catch (IOException e) {
            AppLogger.logException(e);
        }
        fileRepository = dataComponent.getFileCache();

        // onSessionEvent relies on syncManager and executor being non-null only while a session is
        // active, so both are assigned here and nulled there.
        syncManager = dataComponent.getSyncManager();
        userSession.onActivityEvent(activeSession);
        syncManager.onActivityEvent(activeSession);
        executor = dataComponent.getFileSyncService();
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before onCreate loads classes from secondary dex files
        // on devices without native multidex support.
        MultiDex.install(this);
    }

    public AppComponent getCoreComponent() {
        return coreComponent;
    }

    public File getLogDirectory() {
        return logDirectory;
    }

    @Nullable
    public CoreComponent getDataComponent() {
        // Rebuilds the data component when a session is current but the component was reset. With
        // no current session, it returns null.
        final UserSession currentSession = session.getCurrentSession();
        if (dataComponent == null && currentSession != null) {
            dataComponent = ComponentHolder.getCoreComponent(currentSession);
        }
        return dataComponent;
    }

    /**
     * Applies the user's analytics consent and role source to the shared context builder, then
     * marks the referrer as checked in the account repository.
     */
    public final void initSession(final UserSession activeSession, final app.session.prefs.UserSession accountManager) {
        final SessionContextBuilder contextBuilder = coreComponent
            .getSessionContextBuilder();
        contextBuilder.setAccount(activeSession);
        contextBuilder.setEnabled(accountManager.isAnalyticsAllowed());
        contextBuilder.setRoleSource(accountManager);
        final SessionContext sessionContext = contextBuilder.build();
        coreComponent.getAnalyticsManager().applySettings(sessionContext);
        coreComponent.getAccountRepository().setReferrerChecked();
    }

    public final void initCore() {
        coreComponent = ComponentHolder.getAppComponent(this);
        // Injection into this instance happens here, so initCore must precede any use of the
        // injected fields in onCreate.
        coreComponent.injectApp(this);
        coreComponent.getAnalyticsManager().initDefaults();
        configHandler = coreComponent.getConfigAwareCache();
    }

    public final void initImageLoader() {
        final File cacheDir = holder.getAvatarsDir();

        final ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Images kept in memory and written to disk are bounded to 480x800 pixels; the disk
        // variant uses no extra bitmap processor.
        config.memoryCacheExtraOptions(480, 800);
        config.diskCacheExtraOptions(480, 800, null);
        config.denyCacheImageMultipleSizesInMemory();
        // The memory cache is an LRU of 2 * 1024 * 1024 = 2,097,152 bytes, and only one size of
        // each image is kept in memory.
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(2 * 1024 * 1024));
        config.memoryCacheSize(2 * 1024 * 1024);
        try {
            // The disk cache lives in the avatars directory, with a limit of 50 * 1024 * 1024 =
            // 52,428,800 bytes and 50 files, and names files by URI hash code. If it cannot be
            // opened, the error is logged and the build continues without this cache.
            config.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir, null,
                new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator(),
                50 * 1024 * 1024, 50));
        } catch (IOException e) {
            AppLogger.logException(e);
        }
        config.diskCacheSize(50 * 1024 * 1024);
        config.diskCacheFileCount(50);
        config.imageDownloader(new ImageStreamDownloader(this, component));

        final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        // By default, every image is cached both in memory and on disk and is drawn through a
        // circular displayer.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.displayer(new com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer());
        config.defaultDisplayImageOptions(builder.build());

        config.writeDebugLogs();

        // Initialize the image loader with the configuration.
        final ImageLoaderConfiguration configuration = config.build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(configuration);
    }

    public final void scheduleRemoteConfig() {
        final Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        // With a 25-hour period and a 1-hour flex, WorkManager runs the fetch within the last hour
        // of each 25-hour window, and only while connected to a network.
        final PeriodicWorkRequest remoteConfigFetchRequest = new PeriodicWorkRequest.Builder(
            RemoteConfigWorker.class,
            25, TimeUnit.HOURS, // Interval time
            1, TimeUnit.HOURS) // Flex time
            .setConstraints(constraints)
            .build();
        // KEEP leaves an already enqueued work named RemoteConfigWorkerRateApp in place, so
        // calling this on every start does not reset its schedule.
        WorkManager.getInstance(getApplicationContext())
            .enqueueUniquePeriodicWork("RemoteConfigWorkerRateApp",
                ExistingPeriodicWorkPolicy.KEEP, remoteConfigFetchRequest);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // configHandler is null until initCore runs, so any configuration change that arrives
        // earlier is ignored.
        if (configHandler != null) {
            configHandler.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = App.this;

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        initCore();
        // The listener is registered before the current session is replayed, so a session that
        // exists at launch is wired by the direct call and any later change arrives through the
        // listener.
        session.addListener(this);
        if (session.getCurrentSession() != null) {
            onActivityEvent(session.getCurrentSession());
        }
        initHooks();
        AppLogger.getInstance().init();
        AppLogger.getInstance().addHandler(new DefaultLogTarget(), null, null, null);
        startupTask.syncRateAppConfig();
        scheduleRemoteConfig();
        initImageLoader();
    }

    public final void initHooks() {
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        AppLogger.info(TAG + "App onTrimMemory -> level is " + level);
        handleTrimLevel(level);
    }

    /**
     * Only TRIM_MEMORY_UI_HIDDEN, which signals that the app's UI went to the background, triggers
     * the cache check; every other level is ignored.
     */
    public final void handleTrimLevel(final int level) {
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                checkFilesLoaded();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the file map, skips entities without a loading state and yields true only if all
     * remaining statuses are FINISHED. For example, [FINISHED, FINISHED] gives true and clears the
     * cache, and [FINISHED, any other status] gives false. An empty map gives true as well.
     */
    public final void checkFilesLoaded() {
        // Returns early when no session has set the file cache yet.
        if (fileRepository == null) {
            return;
        }
        fileRepository
            .observeFiles()
            .map(Map::values)
            .map(entities -> {
                List<LoadingStatus> statuses = new ArrayList<>();
                for (FileEntity entity : entities) {
                    if (entity.getFileLoadingState() != null) {
                        statuses.add(entity.getFileLoadingState().getLoadingStatus());
                    }
                }
                return statuses;
            })
            .map(statuses -> {
                for (LoadingStatus status : statuses) {
                    if (status != LoadingStatus.FINISHED) {
                        return false;
                    }
                }
                return true;
            })
            .subscribe(this::onAllFilesLoaded, AppLogger::logException).dispose();
    }

    /**
     * Only sets the flag; the restart itself waits for the next session event that passes the
     * check in onSessionEvent.
     */
    public void markRestart() {
        restartPending = true;
    }
}
