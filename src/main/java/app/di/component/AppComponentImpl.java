package app.di.component;

import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.AccountSettingsKWMapper_Factory;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper_Factory;
import com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.PermissionRolesKWMapper_Factory;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserKWMapper_Factory;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.UserRoleKWMapper_Factory;
import com.garrito.kiteworks.presentation.android.App;
import com.garrito.kiteworks.presentation.android.receiver.AppManagerReceiver;
import com.garrito.kiteworks.presentation.android.service.PushService;
import com.garrito.kiteworks.presentation.android.service.RemoveAppFromRecentServiceWatcher;
import com.garrito.kiteworks.presentation.cleanPresentation.auth_new.AccLoginActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.AuthorizedActivityHelper;
import com.garrito.kiteworks.presentation.cleanPresentation.base.activity.BaseMVVMActivity;
import com.garrito.kiteworks.presentation.cleanPresentation.startup.StartUpActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

import app.ui.common.ApkUtils;
import app.ui.common.LetterTileFactory;
import app.logging.AppLogger;
import app.account.api.ApiVersionRouter;
import app.error.mapper.di.PushTokenUpdaterFactory;
import app.error.mapper.account.AccountRepositoryFactory;
import app.data.EapiDateFormatter;
import app.data.PermissionMapperFactory;

import app.data.account.FolderSettingsFactory;
import app.data.account.NoArgFactory;
import app.mail.store.MailBoxRegistry;
import app.prefs.store.AccountPrefsFactory;
import app.prefs.store.SettingsMigrator;
import app.settings.secure.SecurePreferencesFactory;
import app.di.injector.BaseActivityInjector;
import app.di.injector.StartUpActivityInjector;
import app.di.injector.auth.AuthInjector;
import app.di.module.ApiClientFactory;
import app.di.module.ApiDataSourceModule;
import app.di.module.AppModule;
import app.di.module.AuthInfoFactory;
import app.di.module.CacheFactory;
import app.di.module.ContentResolverFactory;
import app.di.module.ContextFactory;
import app.di.module.ControllerFactory;
import app.di.module.DatabaseFactory;
import app.di.module.DecoderFactory;
import app.di.module.DeviceInfoFactory;
import app.di.module.EncoderFactory;
import app.di.module.LifecycleFactory;
import app.di.module.ProvideFactory;
import app.di.module.ServiceFactory;
import app.di.module.ServiceModule;
import app.di.module.SessionFactory;
import app.di.module.SettingsFactory;
import app.di.module.StorageFactory;
import app.di.module.StorageHelperFactory;
import app.di.module.StorageModule;
import app.di.module.SyncEngineFactory;
import app.di.module.SyncManagerFactory;
import app.di.module.analytics.AnalyticsHeadersFactory;
import app.di.module.analytics.AnalyticsSinkFactory;
import app.di.module.analytics.AnalyticsTracker2Factory;
import app.di.module.analytics.AnalyticsTrackerFactory;
import app.di.database.ExportManagerFactory;
import app.di.module.analytics.FirebaseAnalyticsFactory;
import app.di.module.analytics.LaunchTrackerFactory;
import app.di.module.analytics.ProgressListenerFactory;
import app.di.database.ProvidersModule;
import app.di.module.analytics.RemoteCallbackFactory;
import app.di.module.analytics.ServerNameFactory;
import app.di.module.analytics.SessionContextFactory;
import app.di.database.SettingsBuilderFactory;
import app.di.module.task.CacheModule;
import app.di.module.task.ConfigAwareCacheFactory;
import app.di.module.task.TaskCoordinatorFactory;
import app.di.module.task.TaskFactoryModule;
import app.di.module.task.TaskRegistryFactory;
import app.di.module.task.ValueHolderFactory;
import app.account.repository.AccountRepository;
import app.account.repository.MailServiceFactory;
import app.analytics2.AnalyticsSink;
import app.analytics2.AnalyticsTracker;
import app.analytics2.AnalyticsTracker2;
import app.analytics.event.AnalyticsEventFactory;
import app.analytics.headers.AnalyticsHeadersProvider;
import app.analytics.headers.ServerName;
import app.analytics.launch.LaunchTracker;
import app.analytics.tracker.ProgressListener;
import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import security.fingerprint.FingerprintAuthService;
import app.rate.config.RateAppConfig;

import app.session.SessionFlags;

import app.platform.CipherFactory;
import app.platform.NetworkMonitor;
import app.api.remote.BundleCallback;
import app.api.remote.InstallRefApi;
import app.api.remote.SessionApi;
import app.session.dispatch.SessionController;
import app.session.files.LocalFileStore;
import app.android.injection.AppInjector;
import app.android.injection.ValueHolder;
import receiver.injection.AppManagerReceiverInjector;
import service.injection.PushServiceInjector;
import service.injection.RemoveAppFromRecentServiceWatcherInjector;
import app.mapper.ModelFactory;
import app.push.handler.PushHandler;
import app.config.cache.ConfigAwareCache;
import app.multiselect.MultiSelectPreference;
import app.multiselect.MultiSelectPreferenceProvider;
import app.resource.ResourceProvider;
import app.task.events.TaskRegistry;
import task.binding.TaskCoordinator;
import task.binding.TaskFactory;
import app.accounts.ui.AccountHolderFactory;
import app.accounts.ui.AccountHolderInjector;
import app.accounts.ui.AccountsFragment;
import app.accounts.ui.AccountsManagerFactory;
import app.accounts.ui.AccountsViewModel;
import app.accounts.ui.AccountsViewModelFactory;
import accounts.mapping.AuthorizedHelperFactory;

import app.rateapp.RateAppViewModel;
import app.rateapp.RateAppViewModelFactory;
import app.rateapp.TabsPresenterFactory;
import app.rateapp.TabsViewModelFactory;
import app.launcher.ComponentFactory;
import app.login.viewmodel.AccLoginActivityInjector;
import app.login.serverurl.ActionsProviderFactory;
import app.login.viewmodel.LoginViewModel;
import app.login.viewmodel.MenuDataFactory;
import app.login.viewmodel.MenuPresenterFactory;
import app.login.viewmodel.ViewModelFactory;
import app.login.serverurl.ActionDataFactory;
import app.login.serverurl.ActionInjector;
import app.login.serverurl.ServerUrlFragment;
import app.login.serverurl.ServerUrlViewModel;
import app.login.serverurl.ServerUrlViewModelFactory;

import app.login.viewmodel2.LoginViewModelFactory;
import app.login.viewmodel2.VisibilityDataFactory;
import app.login.viewmodel2.VisibilityInjector;
import app.login.viewmodel2.VisibilityProviderFactory;
import app.login.viewmodel2.WebAuthFragment;

import app.notifications.NotificationHelper;
import app.startup.navigation.StartUpViewModelDelegate;
import app.startup.navigation.StartUpViewModelDelegateFactory;
import app.startup.navigation.StartUpViewModelInjector;
import app.startup.navigation.StartupViewModel;
import app.startup.navigation.StartupViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * This is the root object graph for the app, created through builder(). It holds Providers for
 * app-wide objects and hands out activity, fragment and service subcomponents. Those subcomponents
 * are inner classes and read these provider fields directly.
 */
public final class AppComponentImpl implements AppComponent {
    public final ApiDataSourceModule networkModule;

    public final ServiceModule storageModule;

    public Provider<SessionApi> authRepositoryProvider;

    public Provider<FolderKWMapper> folderMapperProvider;

    public Provider<app.data.account.AccountRepository> accountMapperProvider;

    public Provider<app.account.AccountRepository> permissionMapperProvider;

    public Provider<ApiVersionRouter> roleRepositoryProvider;

    public Provider<Context> contextProvider;

    public Provider<SessionFlags> appConfigProvider;

    public Provider<CipherFactory> tokenStoreProvider;

    public Provider<LocalFileStore> keyStoreProvider;

    public Provider<SecurePreferencesFactory> fileCacheProvider;

    public Provider<NetworkMonitor> credentialProvider;

    public Provider<AccountRepository> syncManagerProvider;

    public Provider<app.session.prefs.AccountRepository> sessionCleanerProvider;

    public Provider<ResourceProvider> storageProvider;

    public Provider<SessionController> uploadServiceProvider;

    public Provider<ValueHolder> notificationHelperProvider;

    public Provider<ConfigAwareCache> downloadStoreProvider;

    public Provider<TaskRegistry> connectivityProvider;

    public Provider<TaskFactory> webSocketProvider;

    public Provider<TaskCoordinator> eventBusProvider;

    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public Provider<BundleCallback> userProfileProvider;

    public Provider<ServerName> folderSyncProvider;

    public Provider<AnalyticsHeadersProvider> fileSyncProvider;

    public Provider<SessionContext> sessionStoreProvider;

    public Provider<ProgressListener> tokenProvider;

    public Provider<AnalyticsTracker2> fileRepositoryProvider;

    public Provider<PushHandler> appStateProvider;

    public Provider<FingerprintAuthService> navigatorProvider;

    public Provider<LaunchTracker> syncProvider;

    public Provider<Lifecycle> lifecycleProvider;

    public Provider<AuthorizedActivityHelper> authorizedHelperProvider;

    public Provider<ContentResolver> contentResolverProvider;

    public Provider<MailBoxRegistry> logSinkProvider;

    public Provider<AnalyticsSink> permissionProvider;

    public Provider<AnalyticsTracker> listingProvider;

    public Provider<AnalyticsEventFactory> searchProvider;

    public Provider<MultiSelectPreference> cacheProvider;

    public Provider<AppLogger> preferencesProvider;

    public Provider<InstallRefApi> networkProvider;

    public Provider<SessionContextBuilder> userSessionProvider;

    public AppComponentImpl(AppModule appModuleParam, ApiDataSourceModule networkModuleParam, ProvidersModule fileModuleParam, StorageModule authModuleParam, CacheModule cacheModuleParam, ServiceModule dataModuleParam) {
        // Only these two modules are kept in fields, because provideRoleRepository() and
        // getUploadComponent() use them after construction. The other four modules are read only
        // inside initialize.
        this.networkModule = networkModuleParam;
        this.storageModule = dataModuleParam;
        initialize(appModuleParam, networkModuleParam, fileModuleParam, authModuleParam, cacheModuleParam, dataModuleParam);
    }

    /**
     * Start here to build the component; setAppModule must be called before build().
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Each call builds a new FolderKWMapper with new sub-mappers; nothing here is cached.
     */
    public final FolderKWMapper createFolderMapper() {
        return new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());
    }

    public final app.data.account.AccountRepository createAccountMapper() {
        // This call goes through createFolderMapper(), so the account mapper never shares a
        // FolderKWMapper with the folder-response mapper.
        return new app.data.account.AccountRepository(new AccountSettingsKWMapper(), new PermissionRolesKWMapper(), createFolderMapper());
    }

    public final app.account.AccountRepository createPermissionMapper() {
        return new app.account.AccountRepository(createFolderMapper());
    }

    /**
     * Used only by injectApp2. Each call returns a new router with new mappers.
     */
    public final ApiVersionRouter provideRoleRepository() {
        return DecoderFactory.proxyProvideApiVersionRouter(networkModule, createAccountMapper(), createPermissionMapper());
    }

    /**
     * Order matters here. Each factory keeps the Provider reference it receives, so a field must
     * be assigned before it is passed to a later factory. A field passed while still null would
     * stay null inside that factory and fail on its first get(). For example, userSessionProvider
     * is set just before sessionStoreProvider reads it, even though its field is declared last.
     */
    public final void initialize(AppModule appModuleParam, ApiDataSourceModule networkModuleParam, ProvidersModule fileModuleParam, StorageModule authModuleParam, CacheModule cacheModuleParam, ServiceModule dataModuleParam) {
        this.authRepositoryProvider = EncoderFactory.create(networkModuleParam, PushTokenUpdaterFactory.getInstance(), NoArgFactory.create());
        this.folderMapperProvider = FolderKWMapper_Factory.create(UserRoleKWMapper_Factory.create(), UserKWMapper_Factory.create(), PermissionMapperFactory.getInstance());
        this.accountMapperProvider = FolderSettingsFactory.create(AccountSettingsKWMapper_Factory.create(), PermissionRolesKWMapper_Factory.create(), folderMapperProvider);
        this.permissionMapperProvider = AccountRepositoryFactory.create(folderMapperProvider);
        this.roleRepositoryProvider = DecoderFactory.create(networkModuleParam, accountMapperProvider, permissionMapperProvider);
        // DoubleCheck.provider makes an instance one per component. The first get() builds it
        // under a lock, and every later get() returns that same object. Providers assigned without
        // it build a new instance on every get(). These are authRepositoryProvider, the mapper
        // providers, roleRepositoryProvider, syncManagerProvider, sessionStoreProvider and
        // networkProvider.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        this.appConfigProvider = DoubleCheck.provider(AuthInfoFactory.create(appModuleParam, contextProvider));
        this.tokenStoreProvider = DoubleCheck.provider(ApiClientFactory.create(appModuleParam, contextProvider));
        this.keyStoreProvider = DoubleCheck.provider(CacheFactory.create(appModuleParam));
        this.fileCacheProvider = DoubleCheck.provider(SessionFactory.create(appModuleParam, contextProvider, tokenStoreProvider, keyStoreProvider));
        this.credentialProvider = DoubleCheck.provider(StorageHelperFactory.create(authModuleParam, contextProvider));
        // This provider is not cached, so each consumer's get() yields a new AccountRepository.
        // Every one of them still sits on the same cached config, preferences, file store and
        // monitor instances.
        this.syncManagerProvider = MailServiceFactory.create(authRepositoryProvider, roleRepositoryProvider, appConfigProvider, fileCacheProvider, keyStoreProvider, credentialProvider);
        this.sessionCleanerProvider = DoubleCheck.provider(ControllerFactory.create(appModuleParam, fileCacheProvider));
        this.storageProvider = DoubleCheck.provider(DeviceInfoFactory.create(appModuleParam, contextProvider));
        this.uploadServiceProvider = DoubleCheck.provider(SyncEngineFactory.create(appModuleParam, syncManagerProvider::get, authRepositoryProvider, sessionCleanerProvider, fileCacheProvider, appConfigProvider, storageProvider));
        this.notificationHelperProvider = DoubleCheck.provider(ValueHolderFactory.create(cacheModuleParam, contextProvider));
        this.downloadStoreProvider = DoubleCheck.provider(ConfigAwareCacheFactory.create(cacheModuleParam, notificationHelperProvider));
        this.connectivityProvider = DoubleCheck.provider(TaskRegistryFactory.create(cacheModuleParam));
        this.webSocketProvider = DoubleCheck.provider(TaskFactoryModule.create(cacheModuleParam));
        this.eventBusProvider = DoubleCheck.provider(TaskCoordinatorFactory.create(cacheModuleParam, downloadStoreProvider, connectivityProvider, webSocketProvider));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(fileModuleParam, contextProvider));
        this.userProfileProvider = DoubleCheck.provider(RemoteCallbackFactory.create(fileModuleParam, firebaseAnalyticsProvider));
        this.folderSyncProvider = DoubleCheck.provider(ServerNameFactory.create(fileModuleParam));
        this.fileSyncProvider = DoubleCheck.provider(AnalyticsHeadersFactory.create(fileModuleParam, credentialProvider));
        this.userSessionProvider = DoubleCheck.provider(SettingsBuilderFactory.create(fileModuleParam));
        // This provider is not cached. Each cached tracker that takes sessionStoreProvider gets
        // its own SessionContext, though all of them come from the one cached
        // SessionContextBuilder.
        this.sessionStoreProvider = SessionContextFactory.create(fileModuleParam, userSessionProvider);
        this.tokenProvider = DoubleCheck.provider(ProgressListenerFactory.create(fileModuleParam));
        this.fileRepositoryProvider = DoubleCheck.provider(AnalyticsTracker2Factory.create(fileModuleParam, userProfileProvider, folderSyncProvider, fileSyncProvider, sessionStoreProvider, tokenProvider, sessionCleanerProvider, uploadServiceProvider));
        this.appStateProvider = DoubleCheck.provider(ServiceFactory.create(dataModuleParam, contextProvider, eventBusProvider, uploadServiceProvider, fileRepositoryProvider, authRepositoryProvider, fileCacheProvider, syncManagerProvider::get, appConfigProvider, ComponentFactory.getInstance()));
        this.navigatorProvider = DoubleCheck.provider(SyncManagerFactory.create(appModuleParam, fileCacheProvider, appConfigProvider));
        this.syncProvider = DoubleCheck.provider(LaunchTrackerFactory.create(fileModuleParam, uploadServiceProvider, fileRepositoryProvider, sessionCleanerProvider));
        this.lifecycleProvider = DoubleCheck.provider(LifecycleFactory.create(appModuleParam));
        this.authorizedHelperProvider = DoubleCheck.provider(AuthorizedHelperFactory.create(contextProvider, uploadServiceProvider, appConfigProvider, syncManagerProvider, navigatorProvider, syncProvider, fileRepositoryProvider, sessionCleanerProvider, lifecycleProvider, fileCacheProvider, credentialProvider));
        this.contentResolverProvider = DoubleCheck.provider(ContentResolverFactory.create(appModuleParam));
        this.logSinkProvider = DoubleCheck.provider(SettingsFactory.create(appModuleParam));
        this.permissionProvider = DoubleCheck.provider(AnalyticsSinkFactory.create(fileModuleParam, fileRepositoryProvider));
        this.listingProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(fileModuleParam, contextProvider, permissionProvider, firebaseAnalyticsProvider, fileRepositoryProvider));
        this.searchProvider = DoubleCheck.provider(ExportManagerFactory.create(fileModuleParam, userProfileProvider, folderSyncProvider, fileSyncProvider, sessionStoreProvider, uploadServiceProvider));
        // The MultiSelectPreference is wrapped in DoubleCheck, so it is still one per component.
        this.cacheProvider = DoubleCheck.provider(MultiSelectPreferenceProvider.getInstance());
        this.preferencesProvider = DoubleCheck.provider(StorageFactory.create(appModuleParam));
        // Not wrapped in DoubleCheck, so each get() creates a new InstallRefApi. Its only consumer
        // here is the startup view model provider.
        this.networkProvider = DatabaseFactory.create(appModuleParam, contextProvider);
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public CipherFactory getCipherFactory() {
        return tokenStoreProvider.get();
    }

    @Override
    public ConfigAwareCache getConfigAwareCache() {
        return downloadStoreProvider.get();
    }

    @Override
    public SecurePreferencesFactory getSecurePreferencesFactory() {
        return fileCacheProvider.get();
    }

    @Override
    public TaskCoordinator getTaskCoordinator() {
        return eventBusProvider.get();
    }

    @Override
    public TaskRegistry getTaskRegistry() {
        return connectivityProvider.get();
    }

    @Override
    public LocalFileStore getLocalFileStore() {
        return keyStoreProvider.get();
    }

    @Override
    public ContentResolver getContentResolver() {
        return contentResolverProvider.get();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
        // This method does not cache. Every call builds a new NotificationHelper from
        // storageModule and the shared Context.
        return ProvideFactory.provide(storageModule, contextProvider.get());
    }

    @Override
    public SessionController getSessionController() {
        return uploadServiceProvider.get();
    }

    @Override
    public LaunchTracker getLaunchTracker() {
        return syncProvider.get();
    }

    @Override
    public ServerName getServerName() {
        return folderSyncProvider.get();
    }

    @Override
    public app.session.prefs.AccountRepository getAccountRepository() {
        return sessionCleanerProvider.get();
    }

    @Override
    public MailBoxRegistry getMailBoxRegistry() {
        return logSinkProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return storageProvider.get();
    }

    @Override
    public FingerprintAuthService getFingerprintAuthService() {
        return navigatorProvider.get();
    }

    @Override
    public AuthorizedActivityHelper getAuthorizedActivityHelper() {
        return authorizedHelperProvider.get();
    }

    @Override
    public AnalyticsEventFactory getAnalyticsEventFactory() {
        return searchProvider.get();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public AppLogger getAppLogger() {
        return preferencesProvider.get();
    }

    @Override
    public SessionContextBuilder getSessionContextBuilder() {
        return userSessionProvider.get();
    }

    @Override
    public AnalyticsTracker2 getAnalyticsReporter() {
        return fileRepositoryProvider.get();
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return listingProvider.get();
    }

    @Override
    public SessionFlags getSessionFlags() {
        return appConfigProvider.get();
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
        return credentialProvider.get();
    }

    @Override
    public ProgressListener getProgressListener() {
        return tokenProvider.get();
    }

    @Override
    public MultiSelectPreference getMultiSelectSetting() {
        return cacheProvider.get();
    }

    @Override
    public void injectApp(App app) {
        injectApp2(app);
    }

    public final App injectApp2(App app) {
        AppInjector.injectSyncService(app, uploadServiceProvider.get());
        AppInjector.injectSessionStore(app, keyStoreProvider.get());
        // provideRoleRepository() builds a fresh ApiVersionRouter with its own mapper chain,
        // bypassing roleRepositoryProvider. Neither path caches, so no other holder shares this
        // router.
        AppInjector.injectMailCache(app, provideRoleRepository());
        // A RateAppConfig constructed directly for each injection, not obtained from any provider.
        AppInjector.injectMailStore(app, new RateAppConfig());
        // The first get() here builds every cached dependency of the PushHandler that does not
        // exist yet, including the session controller and the analytics tracker.
        AppInjector.injectNotifier(app, appStateProvider.get());
        return app;
    }

    @Override
    public void injectAppManagerReceiver(AppManagerReceiver appManagerReceiver) {
        injectReceiver(appManagerReceiver);
    }

    public final AppManagerReceiver injectReceiver(AppManagerReceiver appManagerReceiver) {
        AppManagerReceiverInjector.injectManager(appManagerReceiver, appConfigProvider.get());
        return appManagerReceiver;
    }

    /**
     * Each call returns a new subcomponent. The DoubleCheck providers inside it are cached per
     * subcomponent instance, so fetching a component twice gives two separate sets of its view
     * models. The outer providers stay shared.
     */
    @Override
    public ServiceInjector getServiceInjector() {
        return new ServiceComponent();
    }

    @Override
    public app.di.injector.ServiceInjector getFragmentInjector() {
        return new ViewModelFragmentComponent();
    }

    @Override
    public StartUpActivityInjector getStartUpActivityInjector() {
        return new StartUpActivityComponent();
    }

    @Override
    public AuthInjector getAuthInjector() {
        return new LoginActivityComponent();
    }

    @Override
    public BaseActivityInjector getBaseActivityInjector() {
        return new BaseActivityComponent();
    }

    /**
     * Collects the modules for AppComponentImpl. Only appModule is mandatory; build() creates each
     * of the other five with its no-arg constructor when the field is still null.
     */
    public static final class AppComponentBuilder {
        public AppModule appModule;

        public ApiDataSourceModule networkModule;

        public ProvidersModule fileModule;

        public StorageModule authModule;

        public CacheModule cacheModule;

        public ServiceModule dataModule;

        public AppComponentBuilder setAppModule(AppModule appModule) {
            // Preconditions.checkNotNull throws NullPointerException on null, so a null module is
            // rejected here rather than at build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when appModule was never set.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // Defaults are written back into the builder fields. A second build() on the same
            // builder therefore reuses these module instances for the new component.
            if (networkModule == null) {
                networkModule = new ApiDataSourceModule();
            }
            if (fileModule == null) {
                fileModule = new ProvidersModule();
            }
            if (authModule == null) {
                authModule = new StorageModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            if (dataModule == null) {
                dataModule = new ServiceModule();
            }
            return new AppComponentImpl(appModule, networkModule, fileModule, authModule, cacheModule, dataModule);
        }
    }

    /**
     * Scope for StartUpActivity. Its DoubleCheck providers hold one instance per
     * StartUpActivityComponent. The outer providers it reads are shared with the whole app.
     */
    public final class StartUpActivityComponent implements StartUpActivityInjector {
        public Provider<RateAppViewModel> rateAppViewModelProvider;

        public Provider<RateAppViewModelFactory> rateAppViewModelFactoryProvider;

        public Provider<SettingsMigrator> settingsMigratorProvider;

        public Provider<StartupViewModel> startupViewModelProvider;

        public Provider<StartUpViewModelDelegate> startUpViewModelDelegateProvider;

        public StartUpActivityComponent() {
            initialize();
        }

        public final void initialize() {
            // Same rate-app wiring as the other activity and fragment components. Each component
            // caches its own RateAppViewModel, so the view model is not shared across them.
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(sessionCleanerProvider, app.rate.config.SessionFactory.getInstance(), preferencesProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
            // Not cached, so each get() yields a new SettingsMigrator. Here it is consumed only by
            // the cached startup view model provider.
            this.settingsMigratorProvider = AccountPrefsFactory.create(fileCacheProvider, tokenStoreProvider, contextProvider);
            this.startupViewModelProvider = DoubleCheck.provider(StartupViewModelFactory.create(uploadServiceProvider, syncManagerProvider, sessionCleanerProvider, settingsMigratorProvider, networkProvider, navigatorProvider, syncProvider, preferencesProvider));
            this.startUpViewModelDelegateProvider = DoubleCheck.provider(StartUpViewModelDelegateFactory.create(startupViewModelProvider));
        }

        @Override
        public void inject(StartUpActivity startupActivity) {
            injectStartUpActivity(startupActivity);
        }

        public final StartUpActivity injectStartUpActivity(StartUpActivity instance) {
            accounts.mapping.BaseActivityInjector.injectHelper(instance, rateAppViewModelFactoryProvider.get());
            StartUpViewModelInjector.inject(instance, startUpViewModelDelegateProvider.get());
            return instance;
        }
    }

    /**
     * Scope for a BaseMVVMActivity that needs only the rate-app view model factory.
     */
    public final class BaseActivityComponent implements BaseActivityInjector {
        public Provider<RateAppViewModel> rateAppViewModelProvider;

        public Provider<RateAppViewModelFactory> rateAppViewModelFactoryProvider;

        public BaseActivityComponent() {
            initialize();
        }

        public final void initialize() {
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(sessionCleanerProvider, app.rate.config.SessionFactory.getInstance(), preferencesProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
        }

        @Override
        public void inject(BaseMVVMActivity baseMVVMActivity) {
            injectBaseActivity(baseMVVMActivity);
        }

        public final BaseMVVMActivity injectBaseActivity(BaseMVVMActivity instance) {
            accounts.mapping.BaseActivityInjector.injectHelper(instance, rateAppViewModelFactoryProvider.get());
            return instance;
        }
    }

    /**
     * Scope for the login screens: AccLoginActivity, ServerUrlFragment and WebAuthFragment.
     * Screens injected through the same instance share its cached factories; a new instance from
     * getImageComponent() does not.
     */
    public final class LoginActivityComponent implements AuthInjector {
        public Provider<RateAppViewModel> rateAppViewModelProvider;

        public Provider<RateAppViewModelFactory> rateAppViewModelFactoryProvider;

        public Provider<ViewModelFactory> viewModelProvider;

        public Provider<LoginViewModel> loginHelperProvider;

        public Provider<ApkUtils> apkUtilsProvider;

        public Provider<app.login.viewmodel2.LoginViewModel> loginStateProvider;

        public Provider<LoginViewModelFactory> loginViewModelFactoryProvider;

        public Provider<ServerUrlViewModelFactory> serverUrlViewModelFactoryProvider;

        public Provider<ServerUrlViewModel> serverUrlViewModelProvider;

        public LoginActivityComponent() {
            initialize();
        }

        public final void initialize() {
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(sessionCleanerProvider, app.rate.config.SessionFactory.getInstance(), preferencesProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
            // Not cached, but within this component its only consumer is the cached
            // viewModelProvider.
            this.loginHelperProvider = MenuDataFactory.create(syncProvider, sessionCleanerProvider, syncManagerProvider, credentialProvider);
            this.viewModelProvider = DoubleCheck.provider(MenuPresenterFactory.create(loginHelperProvider));
            // Not cached: each get() builds a new ApkUtils from the shared Context.
            this.apkUtilsProvider=LetterTileFactory.create(contextProvider);
            // Not cached. The cached ServerUrlViewModelFactory receives this provider, which
            // yields a new ServerUrlViewModel on each get().
            this.serverUrlViewModelProvider = ActionDataFactory.create(sessionCleanerProvider,apkUtilsProvider,credentialProvider);
            this.serverUrlViewModelFactoryProvider = DoubleCheck.provider(ActionsProviderFactory.create(serverUrlViewModelProvider));
            // Not cached. The cached factory below receives a provider that yields a new
            // WebAuthViewModel on each get().
            this.loginStateProvider = VisibilityDataFactory.create(sessionCleanerProvider, credentialProvider);
            this.loginViewModelFactoryProvider = DoubleCheck.provider(VisibilityProviderFactory.create(loginStateProvider));
        }

        @Override
        public void injectLogin(AccLoginActivity login) {
            injectLoginActivity(login);
        }

        @Override
        public void injectOAuthRequest(ServerUrlFragment oauthRequest) {
            injectLoginHelper(oauthRequest);
        }

        @Override
        public void injectTokenRequest(WebAuthFragment tokenRequest) {
            injectLoginState(tokenRequest);
        }

        public final AccLoginActivity injectLoginActivity(AccLoginActivity instance) {
            accounts.mapping.BaseActivityInjector.injectHelper(instance, rateAppViewModelFactoryProvider.get());
            AccLoginActivityInjector.injectMenuPresenter(instance, viewModelProvider.get());
            return instance;
        }

        public final ServerUrlFragment injectLoginHelper(ServerUrlFragment instance) {
            // The tracker comes from the app-wide cached provider, not from this component, so it
            // is the same instance used across the app.
            ActionInjector.injectData(instance, fileRepositoryProvider.get());
            ActionInjector.injectEntry(instance, serverUrlViewModelFactoryProvider.get());
            return instance;
        }

        public final WebAuthFragment injectLoginState(WebAuthFragment instance) {
            VisibilityInjector.injectDetails(instance, loginViewModelFactoryProvider.get());
            // The LaunchTracker is app-wide as well, shared with the startup view model.
            VisibilityInjector.injectState(instance, syncProvider.get());
            return instance;
        }
    }

    /**
     * Holds no providers of its own; every injection reads the app-wide ones. All ServiceComponent
     * instances therefore hand out the same objects.
     */
    public final class ServiceComponent implements ServiceInjector {

        public ServiceComponent() {
        }

        @Override
        public void injectPushService(PushService pushService) {
            injectPushService2(pushService);
        }

        public final PushService injectPushService2(PushService instance) {
            // The same cached PushHandler that App receives in injectApp2.
            PushServiceInjector.injectPushHandler(instance, appStateProvider.get());
            return instance;
        }

        @Override
        public void injectRemoveAppFromRecentServiceWatcher(RemoveAppFromRecentServiceWatcher appFromRecentServiceWatcher) {
            injectRecentWatcher(appFromRecentServiceWatcher);
        }

        public final RemoveAppFromRecentServiceWatcher injectRecentWatcher(RemoveAppFromRecentServiceWatcher instance) {
            // The cached SessionRepository, the same instance the view models and login screens
            // receive.
            RemoveAppFromRecentServiceWatcherInjector.injectListener(instance, sessionCleanerProvider.get());
            return instance;
        }
    }

    /**
     * Scope for AccountsFragment. The accounts and rate-app view models are cached per
     * ViewModelFragmentComponent.
     */
    public final class ViewModelFragmentComponent implements app.di.injector.ServiceInjector {
        public Provider<AccountsViewModel> accountsViewModelProvider;

        public Provider<AccountsViewModelFactory> accountsViewModelFactoryProvider;

        public Provider<RateAppViewModel> rateAppViewModelProvider;

        public Provider<RateAppViewModelFactory> rateAppViewModelFactoryProvider;

        public ViewModelFragmentComponent() {
            initialize();
        }

        public final void initialize() {
            this.accountsViewModelProvider = DoubleCheck.provider(AccountsManagerFactory.create(uploadServiceProvider, syncManagerProvider::get, ModelFactory.create(), fileRepositoryProvider, credentialProvider, preferencesProvider));
            this.accountsViewModelFactoryProvider = DoubleCheck.provider(AccountHolderFactory.create(accountsViewModelProvider));
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(sessionCleanerProvider, app.rate.config.SessionFactory.getInstance(), preferencesProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
        }

        @Override
        public void inject(AccountsFragment accountsFragment) {
            injectViewModelFragment(accountsFragment);
        }

        public final AccountsFragment injectViewModelFragment(AccountsFragment instance) {
            AccountHolderInjector.setHolder(instance, accountsViewModelFactoryProvider.get());
            AccountHolderInjector.setCallback(instance, uploadServiceProvider.get());
            // createNetworkInfo() builds a new ApkUtils for every injection, so fragments do not
            // share one.
            AccountHolderInjector.setGateway(instance, createNetworkInfo());
            return instance;
        }

        /**
         * Each call creates a new ApkUtils from the shared Context; nothing is cached.
         */
        public final ApkUtils createNetworkInfo() {
            return LetterTileFactory.newInstance(contextProvider.get());
        }
    }
}
