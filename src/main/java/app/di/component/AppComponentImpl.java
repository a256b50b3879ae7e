/*
 * Builds and holds the application's dependency graph. AppComponentBuilder gathers six modules,
 * requires AppModule and fills in defaults for the rest, then constructs AppComponentImpl, whose
 * initialize assigns every Provider field in dependency order. Most providers are wrapped in
 * DoubleCheck, so the getter and inject methods hand out one shared instance per component. The
 * inner subcomponent classes (start-up, base activity, login, service, accounts fragment) read the
 * outer provider fields directly. The getters create a new subcomponent on each call, so view
 * models cached inside a subcomponent live only as long as that subcomponent object.
 */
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
import app.data.EapiDateFormatterFactory;

import app.data.account.FolderSettingsFactory;
import app.data.account.PushTokenRepositoryFactory;
import app.mail.store.MailBoxRegistry;
import app.prefs.store.SettingsMigratorFactory;
import app.prefs.store.SettingsMigrator;
import app.settings.secure.SecurePreferencesFactory;
import app.di.injector.BaseActivityInjector;
import app.di.injector.StartUpActivityInjector;
import app.di.injector.auth.AuthInjector;
import app.di.module.KeyStoreCipherFactory;
import app.di.module.ApiDataSourceModule;
import app.di.module.AppModule;
import app.di.module.SessionFlagsFactory;
import app.di.module.LocalFileStoreFactory;
import app.di.module.ContentResolverFactory;
import app.di.module.ContextFactory;
import app.di.module.PrefsAccountRepositoryFactory;
import app.di.module.InstallRefApiFactory;
import app.di.module.ApiVersionRouterFactory;
import app.di.module.ResourceProviderFactory;
import app.di.module.SessionApiFactory;
import app.di.module.LifecycleFactory;
import app.di.module.NotificationHelperFactory;
import app.di.module.PushHandlerFactory;
import app.di.module.ServiceModule;
import app.di.module.SessionFactory;
import app.di.module.MailBoxRegistryFactory;
import app.di.module.AppLoggerFactory;
import app.di.module.NetworkMonitorFactory;
import app.di.module.NetworkMonitorModule;
import app.di.module.SessionControllerFactory;
import app.di.module.FingerprintAuthServiceFactory;
import app.di.module.analytics.AnalyticsHeadersFactory;
import app.di.module.analytics.AnalyticsSinkFactory;
import app.di.module.analytics.AnalyticsTrackerFactory;
import app.di.module.analytics.AnalyticsManagerFactory;
import app.di.database.AnalyticsEventFactoryFactory;
import app.di.module.analytics.FirebaseAnalyticsFactory;
import app.di.module.analytics.LaunchTrackerFactory;
import app.di.module.analytics.ProgressListenerFactory;
import app.di.database.AnalyticsModule;
import app.di.module.analytics.BundleCallbackFactory;
import app.di.module.analytics.ServerNameFactory;
import app.di.module.analytics.SessionContextFactory;
import app.di.database.SessionContextBuilderFactory;
import app.di.module.task.CacheModule;
import app.di.module.task.ConfigAwareCacheFactory;
import app.di.module.task.TaskCoordinatorFactory;
import app.di.module.task.TaskFactoryProvider;
import app.di.module.task.TaskRegistryFactory;
import app.di.module.task.ValueHolderFactory;
import app.account.repository.AccountRepository;
import app.account.repository.AccountRepository_Factory;
import app.analytics2.AnalyticsSink;
import app.analytics2.AnalyticsManager;
import app.analytics2.AnalyticsTracker;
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
import app.mapper.AccountMapperFactory;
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
import app.accounts.ui.AccountsViewModelProvider;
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
 * Implements AppComponent over Provider fields that initialize assigns once, from the constructor;
 * nested subcomponents are inner classes, so they see those same fields and can only exist after
 * construction has finished.
 */
public final class AppComponentImpl implements AppComponent {
    public final ApiDataSourceModule apiDataSourceModule;

    public final ServiceModule serviceModule;

    public Provider<SessionApi> sessionApiProvider;

    public Provider<FolderKWMapper> folderMapperProvider;

    /**
     * Supplies app.data.account.AccountRepository, built by FolderSettingsFactory from the
     * account-settings and permission-roles mappers plus folderMapperProvider; createAccountMapper
     * assembles the same object by hand for provideApiVersionRouter.
     */
    public Provider<app.data.account.AccountRepository> accountMapperProvider;

    /**
     * Supplies V3AccountApiDataSource through AccountRepositoryFactory from folderMapperProvider;
     * createPermissionMapper is the direct-construction counterpart used by
     * provideApiVersionRouter.
     */
    public Provider<app.account.V3AccountApiDataSource> permissionMapperProvider;

    public Provider<ApiVersionRouter> apiVersionRouterProvider;

    public Provider<Context> contextProvider;

    public Provider<SessionFlags> sessionFlagsProvider;

    public Provider<CipherFactory> cipherFactoryProvider;

    public Provider<LocalFileStore> localFileStoreProvider;

    public Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

    public Provider<NetworkMonitor> networkMonitorProvider;

    /**
     * Holds app.account.repository.AccountRepository, a different type from
     * prefsAccountRepositoryProvider below; getAccountRepository exposes the prefs one, not this
     * one.
     */
    public Provider<AccountRepository> accountRepositoryProvider;

    public Provider<app.session.prefs.AccountRepository> prefsAccountRepositoryProvider;

    public Provider<ResourceProvider> resourceProviderProvider;

    public Provider<SessionController> sessionControllerProvider;

    public Provider<ValueHolder> valueHolderProvider;

    public Provider<ConfigAwareCache> configAwareCacheProvider;

    public Provider<TaskRegistry> taskRegistryProvider;

    public Provider<TaskFactory> taskFactoryProvider;

    public Provider<TaskCoordinator> taskCoordinatorProvider;

    public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

    public Provider<BundleCallback> bundleCallbackProvider;

    public Provider<ServerName> serverNameProvider;

    public Provider<AnalyticsHeadersProvider> analyticsHeadersProvider;

    public Provider<SessionContext> sessionContextProvider;

    public Provider<ProgressListener> progressListenerProvider;

    /**
     * Supplies the AnalyticsTracker that getAnalyticsReporter returns and that push handling,
     * launch tracking, the analytics sink and several subcomponents take as a dependency.
     */
    public Provider<AnalyticsTracker> analyticsReporterProvider;

    public Provider<PushHandler> pushHandlerProvider;

    public Provider<FingerprintAuthService> fingerprintAuthServiceProvider;

    public Provider<LaunchTracker> launchTrackerProvider;

    public Provider<Lifecycle> lifecycleProvider;

    /**
     * Feeds AuthorizedHelperFactory eleven providers, so it can only be assigned once every one of
     * them is set.
     */
    public Provider<AuthorizedActivityHelper> authorizedHelperProvider;

    public Provider<ContentResolver> contentResolverProvider;

    public Provider<MailBoxRegistry> mailBoxRegistryProvider;

    public Provider<AnalyticsSink> analyticsSinkProvider;

    public Provider<AnalyticsManager> analyticsManagerProvider;

    public Provider<AnalyticsEventFactory> analyticsEventFactoryProvider;

    public Provider<MultiSelectPreference> multiSelectPreferenceProvider;

    public Provider<AppLogger> appLoggerProvider;

    /**
     * Its only consumer in this class is startupViewModelProvider in StartUpActivityComponent,
     * which reads it after initialize has completed.
     */
    public Provider<InstallRefApi> installRefApiProvider;

    public Provider<SessionContextBuilder> sessionContextBuilderProvider;

    public AppComponentImpl(AppModule appModuleParam, ApiDataSourceModule apiDataSourceModuleParam, AnalyticsModule analyticsModuleParam, NetworkMonitorModule networkMonitorModuleParam, CacheModule cacheModuleParam, ServiceModule serviceModuleParam) {
        // Only these two modules are kept in fields, because provideApiVersionRouter() and
        // getUploadComponent() use them after construction. The other four modules are read only
        // inside initialize.
        this.apiDataSourceModule = apiDataSourceModuleParam;
        this.serviceModule = serviceModuleParam;
        // Every provider field is assigned here, before builder() callers get the component back,
        // so no getter or subcomponent can observe a null field. The builder guarantees the six
        // modules are non-null before this call.
        initialize(appModuleParam, apiDataSourceModuleParam, analyticsModuleParam, networkMonitorModuleParam, cacheModuleParam, serviceModuleParam);
    }

    /**
     * Only setAppModule is offered as a setter; unless the other five public module fields are
     * assigned directly, build() replaces them with new default instances.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Builds a new FolderKWMapper with new sub-mappers on each call, matching the structure of
     * folderMapperProvider but without going through any Provider.
     */
    public final FolderKWMapper createFolderMapper() {
        return new FolderKWMapper(new UserRoleKWMapper(), new UserKWMapper(), new EapiDateFormatter());
    }

    /**
     * Calls createFolderMapper itself, so together with createPermissionMapper one
     * provideApiVersionRouter call builds two separate FolderKWMapper instances, each with its own
     * UserRoleKWMapper, UserKWMapper and EapiDateFormatter.
     */
    public final app.data.account.AccountRepository createAccountMapper() {
        return new app.data.account.AccountRepository(new AccountSettingsKWMapper(), new PermissionRolesKWMapper(), createFolderMapper());
    }

    public final app.account.V3AccountApiDataSource createPermissionMapper() {
        return new app.account.V3AccountApiDataSource(createFolderMapper());
    }

    /**
     * Passes the stored apiDataSourceModule and two freshly built mappers to the module's provide
     * method; injectApp2 is its only caller here.
     */
    public final ApiVersionRouter provideApiVersionRouter() {
        return ApiVersionRouterFactory.proxyProvideApiVersionRouter(apiDataSourceModule, createAccountMapper(), createPermissionMapper());
    }

    /**
     * Order matters here. Each factory keeps the Provider reference it receives, so a field must
     * be assigned before it is passed to a later factory. A field passed while still null would
     * stay null inside that factory and fail on its first get(). For example, sessionContextBuilderProvider
     * is set just before sessionContextProvider reads it, even though its field is declared last.
     */
    public final void initialize(AppModule appModuleParam, ApiDataSourceModule apiDataSourceModuleParam, AnalyticsModule analyticsModuleParam, NetworkMonitorModule networkMonitorModuleParam, CacheModule cacheModuleParam, ServiceModule serviceModuleParam) {
        // Assigned first because accountRepositoryProvider, sessionControllerProvider and
        // pushHandlerProvider all receive it further down.
        this.sessionApiProvider = SessionApiFactory.create(apiDataSourceModuleParam, PushTokenUpdaterFactory.getInstance(), PushTokenRepositoryFactory.create());
        // The folder mapper provider must exist before the next two lines, which both take it as
        // an input.
        this.folderMapperProvider = FolderKWMapper_Factory.create(UserRoleKWMapper_Factory.create(), UserKWMapper_Factory.create(), EapiDateFormatterFactory.getInstance());
        this.accountMapperProvider = FolderSettingsFactory.create(AccountSettingsKWMapper_Factory.create(), PermissionRolesKWMapper_Factory.create(), folderMapperProvider);
        this.permissionMapperProvider = AccountRepositoryFactory.create(folderMapperProvider);
        // Needs both mapper providers above; swapping this line with either of them would hand the
        // factory a null Provider.
        this.apiVersionRouterProvider = ApiVersionRouterFactory.create(apiDataSourceModuleParam, accountMapperProvider, permissionMapperProvider);
        // DoubleCheck.provider makes an instance one per component. The first get() builds it
        // under a lock, and every later get() returns that same object. Providers assigned without
        // it build a new instance on every get(). These are sessionApiProvider, the mapper
        // providers, apiVersionRouterProvider, accountRepositoryProvider, sessionContextProvider and
        // installRefApiProvider.
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
        // Context is the most widely shared input: the session flags, cipher, secure preferences,
        // network monitor, resources, cache, analytics and push providers below all take it.
        this.sessionFlagsProvider = DoubleCheck.provider(SessionFlagsFactory.create(appModuleParam, contextProvider));
        this.cipherFactoryProvider = DoubleCheck.provider(KeyStoreCipherFactory.create(appModuleParam, contextProvider));
        this.localFileStoreProvider = DoubleCheck.provider(LocalFileStoreFactory.create(appModuleParam));
        // Depends on contextProvider, cipherFactoryProvider and localFileStoreProvider, so the
        // three lines above must stay before it.
        this.securePreferencesFactoryProvider = DoubleCheck.provider(SessionFactory.create(appModuleParam, contextProvider, cipherFactoryProvider, localFileStoreProvider));
        this.networkMonitorProvider = DoubleCheck.provider(NetworkMonitorFactory.create(networkMonitorModuleParam, contextProvider));
        // Takes six earlier providers, including networkMonitorProvider from the line just above,
        // which fixes the network monitor's position before this line.
        this.accountRepositoryProvider = AccountRepository_Factory.create(sessionApiProvider, apiVersionRouterProvider, sessionFlagsProvider, securePreferencesFactoryProvider, localFileStoreProvider, networkMonitorProvider);
        this.prefsAccountRepositoryProvider = DoubleCheck.provider(PrefsAccountRepositoryFactory.create(appModuleParam, securePreferencesFactoryProvider));
        this.resourceProviderProvider = DoubleCheck.provider(ResourceProviderFactory.create(appModuleParam, contextProvider));
        // The method reference accountRepositoryProvider::get is evaluated now, binding the
        // Provider object currently in the field. It would throw NullPointerException if the field
        // were still null, and later reassigning the field would not change what the controller
        // calls.
        this.sessionControllerProvider = DoubleCheck.provider(SessionControllerFactory.create(appModuleParam, accountRepositoryProvider::get, sessionApiProvider, prefsAccountRepositoryProvider, securePreferencesFactoryProvider, sessionFlagsProvider, resourceProviderProvider));
        this.valueHolderProvider = DoubleCheck.provider(ValueHolderFactory.create(cacheModuleParam, contextProvider));
        this.configAwareCacheProvider = DoubleCheck.provider(ConfigAwareCacheFactory.create(cacheModuleParam, valueHolderProvider));
        this.taskRegistryProvider = DoubleCheck.provider(TaskRegistryFactory.create(cacheModuleParam));
        this.taskFactoryProvider = DoubleCheck.provider(TaskFactoryProvider.create(cacheModuleParam));
        // Combines the cache, registry and task factory providers from the three lines above, so
        // those must be assigned first.
        this.taskCoordinatorProvider = DoubleCheck.provider(TaskCoordinatorFactory.create(cacheModuleParam, configAwareCacheProvider, taskRegistryProvider, taskFactoryProvider));
        this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(analyticsModuleParam, contextProvider));
        // Built on the cached FirebaseAnalytics, so all consumers of bundleCallbackProvider share
        // one callback backed by one FirebaseAnalytics.
        this.bundleCallbackProvider = DoubleCheck.provider(BundleCallbackFactory.create(analyticsModuleParam, firebaseAnalyticsProvider));
        this.serverNameProvider = DoubleCheck.provider(ServerNameFactory.create(analyticsModuleParam));
        this.analyticsHeadersProvider = DoubleCheck.provider(AnalyticsHeadersFactory.create(analyticsModuleParam, networkMonitorProvider));
        this.sessionContextBuilderProvider = DoubleCheck.provider(SessionContextBuilderFactory.create(analyticsModuleParam));
        // This provider is not cached. Each cached tracker that takes sessionContextProvider gets
        // its own SessionContext, though all of them come from the one cached
        // SessionContextBuilder.
        this.sessionContextProvider = SessionContextFactory.create(analyticsModuleParam, sessionContextBuilderProvider);
        this.progressListenerProvider = DoubleCheck.provider(ProgressListenerFactory.create(analyticsModuleParam));
        // Takes eight inputs, among them sessionControllerProvider and
        // prefsAccountRepositoryProvider from the session part, which is why the analytics block
        // sits after the session block.
        this.analyticsReporterProvider = DoubleCheck.provider(AnalyticsTrackerFactory.create(analyticsModuleParam, bundleCallbackProvider, serverNameProvider, analyticsHeadersProvider, sessionContextProvider, progressListenerProvider, prefsAccountRepositoryProvider, sessionControllerProvider));
        // Ten inputs, including taskCoordinatorProvider, sessionControllerProvider and
        // analyticsReporterProvider, so this line must follow all three.
        // ComponentFactory.getInstance() is passed as a ready instance rather than a Provider.
        this.pushHandlerProvider = DoubleCheck.provider(PushHandlerFactory.create(serviceModuleParam, contextProvider, taskCoordinatorProvider, sessionControllerProvider, analyticsReporterProvider, sessionApiProvider, securePreferencesFactoryProvider, accountRepositoryProvider::get, sessionFlagsProvider, ComponentFactory.getInstance()));
        this.fingerprintAuthServiceProvider = DoubleCheck.provider(FingerprintAuthServiceFactory.create(appModuleParam, securePreferencesFactoryProvider, sessionFlagsProvider));
        this.launchTrackerProvider = DoubleCheck.provider(LaunchTrackerFactory.create(analyticsModuleParam, sessionControllerProvider, analyticsReporterProvider, prefsAccountRepositoryProvider));
        this.lifecycleProvider = DoubleCheck.provider(LifecycleFactory.create(appModuleParam));
        // Placed after lifecycleProvider and launchTrackerProvider, the last two of its eleven
        // inputs to be assigned.
        this.authorizedHelperProvider = DoubleCheck.provider(AuthorizedHelperFactory.create(contextProvider, sessionControllerProvider, sessionFlagsProvider, accountRepositoryProvider, fingerprintAuthServiceProvider, launchTrackerProvider, analyticsReporterProvider, prefsAccountRepositoryProvider, lifecycleProvider, securePreferencesFactoryProvider, networkMonitorProvider));
        this.contentResolverProvider = DoubleCheck.provider(ContentResolverFactory.create(appModuleParam));
        this.mailBoxRegistryProvider = DoubleCheck.provider(MailBoxRegistryFactory.create(appModuleParam));
        // The sink wraps the shared tracker; analyticsManagerProvider on the next line needs both
        // the sink and the tracker.
        this.analyticsSinkProvider = DoubleCheck.provider(AnalyticsSinkFactory.create(analyticsModuleParam, analyticsReporterProvider));
        this.analyticsManagerProvider = DoubleCheck.provider(AnalyticsManagerFactory.create(analyticsModuleParam, contextProvider, analyticsSinkProvider, firebaseAnalyticsProvider, analyticsReporterProvider));
        // Reuses the tracker's bundle callback, server name, headers and session-context inputs,
        // but takes sessionControllerProvider instead of the tracker itself.
        this.analyticsEventFactoryProvider = DoubleCheck.provider(AnalyticsEventFactoryFactory.create(analyticsModuleParam, bundleCallbackProvider, serverNameProvider, analyticsHeadersProvider, sessionContextProvider, sessionControllerProvider));
        // Has no dependencies on other fields, so its position in this sequence is free.
        this.multiSelectPreferenceProvider = DoubleCheck.provider(MultiSelectPreferenceProvider.getInstance());
        this.appLoggerProvider = DoubleCheck.provider(AppLoggerFactory.create(appModuleParam));
        this.installRefApiProvider = InstallRefApiFactory.create(appModuleParam, contextProvider);
    }

    /**
     * Each getter below only calls get() on one field, so whether callers share an instance
     * depends on how initialize assigned that field.
     */
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public CipherFactory getCipherFactory() {
        return cipherFactoryProvider.get();
    }

    @Override
    public ConfigAwareCache getConfigAwareCache() {
        return configAwareCacheProvider.get();
    }

    @Override
    public SecurePreferencesFactory getSecurePreferencesFactory() {
        return securePreferencesFactoryProvider.get();
    }

    @Override
    public TaskCoordinator getTaskCoordinator() {
        return taskCoordinatorProvider.get();
    }

    @Override
    public TaskRegistry getTaskRegistry() {
        return taskRegistryProvider.get();
    }

    @Override
    public LocalFileStore getLocalFileStore() {
        return localFileStoreProvider.get();
    }

    @Override
    public ContentResolver getContentResolver() {
        return contentResolverProvider.get();
    }

    @Override
    public NotificationHelper getNotificationHelper() {
        // This method does not cache. Every call builds a new NotificationHelper from
        // serviceModule and the shared Context.
        return NotificationHelperFactory.provide(serviceModule, contextProvider.get());
    }

    @Override
    public SessionController getSessionController() {
        return sessionControllerProvider.get();
    }

    @Override
    public LaunchTracker getLaunchTracker() {
        return launchTrackerProvider.get();
    }

    @Override
    public ServerName getServerName() {
        return serverNameProvider.get();
    }

    /**
     * Returns the prefs repository from prefsAccountRepositoryProvider, not the
     * accountRepositoryProvider type of the same simple name.
     */
    @Override
    public app.session.prefs.AccountRepository getAccountRepository() {
        return prefsAccountRepositoryProvider.get();
    }

    @Override
    public MailBoxRegistry getMailBoxRegistry() {
        return mailBoxRegistryProvider.get();
    }

    @Override
    public ResourceProvider getResourceProvider() {
        return resourceProviderProvider.get();
    }

    @Override
    public FingerprintAuthService getFingerprintAuthService() {
        return fingerprintAuthServiceProvider.get();
    }

    @Override
    public AuthorizedActivityHelper getAuthorizedActivityHelper() {
        return authorizedHelperProvider.get();
    }

    @Override
    public AnalyticsEventFactory getAnalyticsEventFactory() {
        return analyticsEventFactoryProvider.get();
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public AppLogger getAppLogger() {
        return appLoggerProvider.get();
    }

    @Override
    public SessionContextBuilder getSessionContextBuilder() {
        return sessionContextBuilderProvider.get();
    }

    /**
     * Exposes analyticsReporterProvider, the one cached AnalyticsTracker that the other analytics
     * providers are also built on.
     */
    @Override
    public AnalyticsTracker getAnalyticsReporter() {
        return analyticsReporterProvider.get();
    }

    @Override
    public AnalyticsManager getAnalyticsManager() {
        return analyticsManagerProvider.get();
    }

    @Override
    public SessionFlags getSessionFlags() {
        return sessionFlagsProvider.get();
    }

    @Override
    public NetworkMonitor getNetworkMonitor() {
        return networkMonitorProvider.get();
    }

    @Override
    public ProgressListener getProgressListener() {
        return progressListenerProvider.get();
    }

    @Override
    public MultiSelectPreference getMultiSelectSetting() {
        return multiSelectPreferenceProvider.get();
    }

    @Override
    public void injectApp(App app) {
        // Discards the returned App; injectApp2 returns the same instance it received, which only
        // suits chained use.
        injectApp2(app);
    }

    public final App injectApp2(App app) {
        // Five dependencies are pushed into App: the session controller, local file store, a
        // router, a RateAppConfig and the push handler.
        AppInjector.injectSyncService(app, sessionControllerProvider.get());
        AppInjector.injectSessionStore(app, localFileStoreProvider.get());
        // provideApiVersionRouter() builds a fresh ApiVersionRouter with its own mapper chain,
        // bypassing apiVersionRouterProvider. Neither path caches, so no other holder shares this
        // router.
        AppInjector.injectMailCache(app, provideApiVersionRouter());
        // A new RateAppConfig is created on each injection; it is not drawn from any provider in
        // the graph.
        AppInjector.injectMailStore(app, new RateAppConfig());
        AppInjector.injectNotifier(app, pushHandlerProvider.get());
        return app;
    }

    @Override
    public void injectAppManagerReceiver(AppManagerReceiver appManagerReceiver) {
        injectReceiver(appManagerReceiver);
    }

    /**
     * The receiver needs only the shared SessionFlags instance.
     */
    public final AppManagerReceiver injectReceiver(AppManagerReceiver appManagerReceiver) {
        AppManagerReceiverInjector.injectManager(appManagerReceiver, sessionFlagsProvider.get());
        return appManagerReceiver;
    }

    @Override
    public ServiceInjector getServiceInjector() {
        // ServiceComponent keeps no state of its own, so the instances returned by separate calls
        // all hand out the same cached PushHandler and prefs repository from this component.
        return new ServiceComponent();
    }

    @Override
    public app.di.injector.ServiceInjector getFragmentInjector() {
        // The return type is app.di.injector.ServiceInjector, a different type from the
        // unqualified ServiceInjector returned by getServiceInjector above.
        return new ViewModelFragmentComponent();
    }

    @Override
    public StartUpActivityInjector getStartUpActivityInjector() {
        // A new StartUpActivityComponent is built per call; for example, two calls give two
        // components, each with its own cached StartupViewModel and RateAppViewModel.
        return new StartUpActivityComponent();
    }

    @Override
    public AuthInjector getAuthInjector() {
        return new LoginActivityComponent();
    }

    @Override
    public BaseActivityInjector getBaseActivityInjector() {
        // As with the other subcomponent getters, each BaseActivityComponent caches its own
        // RateAppViewModel factory, so activities injected through different calls do not share
        // it.
        return new BaseActivityComponent();
    }

    public static final class AppComponentBuilder {
        public AppModule appModule;

        public ApiDataSourceModule apiDataSourceModule;

        public AnalyticsModule analyticsModule;

        public NetworkMonitorModule networkMonitorModule;

        public CacheModule cacheModule;

        public ServiceModule serviceModule;

        public AppComponentBuilder setAppModule(AppModule appModule) {
            // Throws on a null AppModule at set time instead of waiting for build().
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException when setAppModule was never called, since AppModule is
            // the only module with no default here.
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            // The defaults are stored back into the builder's fields, so a second build() reuses
            // those same module objects but still creates a new component with its own cached
            // instances.
            if (apiDataSourceModule == null) {
                apiDataSourceModule = new ApiDataSourceModule();
            }
            if (analyticsModule == null) {
                analyticsModule = new AnalyticsModule();
            }
            if (networkMonitorModule == null) {
                networkMonitorModule = new NetworkMonitorModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            return new AppComponentImpl(appModule, apiDataSourceModule, analyticsModule, networkMonitorModule, cacheModule, serviceModule);
        }
    }

    /**
     * Inner class, so its factories read the outer component's provider fields; its own cached
     * view models last only as long as this subcomponent object.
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
            // This pair of rate-app lines repeats in each activity and fragment subcomponent,
            // giving each subcomponent its own cached RateAppViewModel and factory.
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(prefsAccountRepositoryProvider, app.rate.config.SessionFactory.getInstance(), appLoggerProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
            // Left uncached; its only consumer is startupViewModelProvider on the next line, so it
            // must be assigned before that line.
            this.settingsMigratorProvider = SettingsMigratorFactory.create(securePreferencesFactoryProvider, cipherFactoryProvider, contextProvider);
            // Draws eight providers, seven of them from the outer component plus
            // settingsMigratorProvider from the line above.
            this.startupViewModelProvider = DoubleCheck.provider(StartupViewModelFactory.create(sessionControllerProvider, accountRepositoryProvider, prefsAccountRepositoryProvider, settingsMigratorProvider, installRefApiProvider, fingerprintAuthServiceProvider, launchTrackerProvider, appLoggerProvider));
            this.startUpViewModelDelegateProvider = DoubleCheck.provider(StartUpViewModelDelegateFactory.create(startupViewModelProvider));
        }

        @Override
        public void inject(StartUpActivity startupActivity) {
            injectStartUpActivity(startupActivity);
        }

        /**
         * Injects the rate-app factory first through the shared base-activity injector, then the
         * start-up delegate; both come from this subcomponent's cached providers.
         */
        public final StartUpActivity injectStartUpActivity(StartUpActivity instance) {
            accounts.mapping.BaseActivityInjector.injectHelper(instance, rateAppViewModelFactoryProvider.get());
            StartUpViewModelInjector.inject(instance, startUpViewModelDelegateProvider.get());
            return instance;
        }
    }

    /**
     * Inner class with only the rate-app pair, for activities that need nothing beyond the base
     * helper.
     */
    public final class BaseActivityComponent implements BaseActivityInjector {
        public Provider<RateAppViewModel> rateAppViewModelProvider;

        public Provider<RateAppViewModelFactory> rateAppViewModelFactoryProvider;

        public BaseActivityComponent() {
            initialize();
        }

        public final void initialize() {
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(prefsAccountRepositoryProvider, app.rate.config.SessionFactory.getInstance(), appLoggerProvider));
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
     * Inner class that serves three targets: AccLoginActivity, ServerUrlFragment and
     * WebAuthFragment, each with its own inject path below.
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
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(prefsAccountRepositoryProvider, app.rate.config.SessionFactory.getInstance(), appLoggerProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
            // Assigned before viewModelProvider even though its field is declared after it,
            // because MenuPresenterFactory on the next line keeps the Provider it receives.
            this.loginHelperProvider = MenuDataFactory.create(launchTrackerProvider, prefsAccountRepositoryProvider, accountRepositoryProvider, networkMonitorProvider);
            this.viewModelProvider = DoubleCheck.provider(MenuPresenterFactory.create(loginHelperProvider));
            // Uncached and built from the outer Context; its only consumer is
            // serverUrlViewModelProvider on the next line.
            this.apkUtilsProvider=LetterTileFactory.create(contextProvider);
            // Assigned before serverUrlViewModelFactoryProvider, which wraps it, although its
            // field is declared last in this class.
            this.serverUrlViewModelProvider = ActionDataFactory.create(prefsAccountRepositoryProvider,apkUtilsProvider,networkMonitorProvider);
            this.serverUrlViewModelFactoryProvider = DoubleCheck.provider(ActionsProviderFactory.create(serverUrlViewModelProvider));
            // Supplies app.login.viewmodel2.LoginViewModel, a different type from the
            // LoginViewModel behind loginHelperProvider.
            this.loginStateProvider = VisibilityDataFactory.create(prefsAccountRepositoryProvider, networkMonitorProvider);
            this.loginViewModelFactoryProvider = DoubleCheck.provider(VisibilityProviderFactory.create(loginStateProvider));
        }

        @Override
        public void injectLogin(AccLoginActivity login) {
            injectLoginActivity(login);
        }

        @Override
        public void injectOAuthRequest(ServerUrlFragment oauthRequest) {
            // Routes a ServerUrlFragment to injectLoginHelper, which fills it with the shared
            // tracker and this subcomponent's server-URL factory.
            injectLoginHelper(oauthRequest);
        }

        @Override
        public void injectTokenRequest(WebAuthFragment tokenRequest) {
            // Routes a WebAuthFragment to injectLoginState, which fills it with the visibility
            // factory and the shared launch tracker.
            injectLoginState(tokenRequest);
        }

        /**
         * Gives the activity the same base rate-app helper as other activities, then the cached
         * menu presenter factory.
         */
        public final AccLoginActivity injectLoginActivity(AccLoginActivity instance) {
            accounts.mapping.BaseActivityInjector.injectHelper(instance, rateAppViewModelFactoryProvider.get());
            AccLoginActivityInjector.injectMenuPresenter(instance, viewModelProvider.get());
            return instance;
        }

        public final ServerUrlFragment injectLoginHelper(ServerUrlFragment instance) {
            // The analytics tracker comes from the outer component, so every login subcomponent
            // shares one tracker.
            ActionInjector.injectData(instance, analyticsReporterProvider.get());
            ActionInjector.injectEntry(instance, serverUrlViewModelFactoryProvider.get());
            return instance;
        }

        public final WebAuthFragment injectLoginState(WebAuthFragment instance) {
            // The factory is cached per LoginActivityComponent, so fragments injected through one
            // login subcomponent get the same factory object.
            VisibilityInjector.injectDetails(instance, loginViewModelFactoryProvider.get());
            VisibilityInjector.injectState(instance, launchTrackerProvider.get());
            return instance;
        }
    }

    /**
     * Inner class with no fields of its own; both inject methods read outer cached providers
     * directly.
     */
    public final class ServiceComponent implements ServiceInjector {

        public ServiceComponent() {
        }

        @Override
        public void injectPushService(PushService pushService) {
            injectPushService2(pushService);
        }

        public final PushService injectPushService2(PushService instance) {
            // The push service gets the single cached PushHandler, the same object injectApp2
            // gives the App.
            PushServiceInjector.injectPushHandler(instance, pushHandlerProvider.get());
            return instance;
        }

        @Override
        public void injectRemoveAppFromRecentServiceWatcher(RemoveAppFromRecentServiceWatcher appFromRecentServiceWatcher) {
            injectRecentWatcher(appFromRecentServiceWatcher);
        }

        public final RemoveAppFromRecentServiceWatcher injectRecentWatcher(RemoveAppFromRecentServiceWatcher instance) {
            // The watcher receives the cached prefs repository, the same instance
            // getAccountRepository returns.
            RemoveAppFromRecentServiceWatcherInjector.injectListener(instance, prefsAccountRepositoryProvider.get());
            return instance;
        }
    }

    /**
     * Inner class for AccountsFragment; its accounts view model and factory are cached per
     * subcomponent object.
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
            // As in the outer initialize, accountRepositoryProvider::get binds the outer Provider
            // when this subcomponent is constructed; AccountMapperFactory.create() is called anew
            // for each subcomponent.
            this.accountsViewModelProvider = DoubleCheck.provider(AccountsViewModelProvider.create(sessionControllerProvider, accountRepositoryProvider::get, AccountMapperFactory.create(), analyticsReporterProvider, networkMonitorProvider, appLoggerProvider));
            this.accountsViewModelFactoryProvider = DoubleCheck.provider(AccountHolderFactory.create(accountsViewModelProvider));
            this.rateAppViewModelProvider = DoubleCheck.provider(TabsPresenterFactory.create(prefsAccountRepositoryProvider, app.rate.config.SessionFactory.getInstance(), appLoggerProvider));
            this.rateAppViewModelFactoryProvider = DoubleCheck.provider(TabsViewModelFactory.create(rateAppViewModelProvider));
        }

        @Override
        public void inject(AccountsFragment accountsFragment) {
            injectViewModelFragment(accountsFragment);
        }

        /**
         * Sets three dependencies: the cached accounts factory, the outer session controller and a
         * new ApkUtils from createNetworkInfo.
         */
        public final AccountsFragment injectViewModelFragment(AccountsFragment instance) {
            AccountHolderInjector.setHolder(instance, accountsViewModelFactoryProvider.get());
            AccountHolderInjector.setCallback(instance, sessionControllerProvider.get());
            AccountHolderInjector.setGateway(instance, createNetworkInfo());
            return instance;
        }

        /**
         * Builds a new ApkUtils from the shared Context on each call, without a provider field, so
         * each injected fragment receives its own instance.
         */
        public final ApkUtils createNetworkInfo() {
            return LetterTileFactory.newInstance(contextProvider.get());
        }
    }
}
