/*
 * Dagger factory for ActionDispatcher: it holds one Provider per constructor argument, and get()
 * takes a value from each and passes them through newInstance to the constructor. Argument
 * position is the only link between a provider and a dispatcher field, so swapping two providers
 * of the same type would still compile but wire the wrong object. The two UserSession types differ
 * only by package. create is the static entry that builds this factory from the ten providers.
 */
package app.file.actions;

import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
import app.mapper.FileMapper;
import app.session.prefs.UserSession;
import app.file.cache.FileCache;
import app.account.repo.FileRepository;
import app.storage.files2.FileStorage;
import app.alerts.repository.AlertDataSourceRouter;
import app.account.repo.FileUploadController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileActionsViewModelProvider implements Factory<ActionDispatcher> {
  /**
   * Every provider is read again on each get(), so whether two dispatchers share a collaborator
   * depends on that provider's scope.
   */
  public final Provider<NetworkMonitor> networkMonitorProvider;

  public final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public final Provider<FileMapper> mapperProvider;

  /**
   * The prefs-package UserSession; canOpenFile reads the excluded file extensions from it through
   * hasRestrictedSuffix.
   */
  public final Provider<UserSession> permissionProvider;

  public final Provider<FileCache> fileCacheProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public final Provider<FileStorage> fileStorageProvider;

  /**
   * The session-package UserSession, whose token data supplies the API version that canOpenFile
   * checks.
   */
  public final Provider<app.session.UserSession> userSessionProvider;

  public final Provider<AlertDataSourceRouter> dataSourceRouterProvider;

  /**
   * Supplies the controller whose cancelUpload runs when action 138 is confirmed.
   */
  public final Provider<FileUploadController> fileUploadProvider;

  public FileActionsViewModelProvider(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<FileMapper> mapperProvider,
      Provider<UserSession> permissionProvider, Provider<FileCache> fileCacheProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<app.session.UserSession> userSessionProvider,
      Provider<AlertDataSourceRouter> dataSourceRouterProvider,
      Provider<FileUploadController> fileUploadProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.mapperProvider = mapperProvider;
    this.permissionProvider = permissionProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.userSessionProvider = userSessionProvider;
    this.dataSourceRouterProvider = dataSourceRouterProvider;
    this.fileUploadProvider = fileUploadProvider;
  }

  @Override
  public ActionDispatcher get() {
    // Providers are called in constructor order: permissionProvider feeds permissionRepo, and
    // fileCacheProvider feeds fileCache.
    return newInstance(networkMonitorProvider.get(), analyticsTrackerProvider.get(), mapperProvider.get(), permissionProvider.get(), fileCacheProvider.get(), fileRepositoryProvider.get(), fileStorageProvider.get(), userSessionProvider.get(), dataSourceRouterProvider.get(), fileUploadProvider.get());
  }

  public static FileActionsViewModelProvider create(Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<FileMapper> mapperProvider,
      Provider<UserSession> permissionProvider, Provider<FileCache> fileCacheProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<FileStorage> fileStorageProvider,
      Provider<app.session.UserSession> userSessionProvider,
      Provider<AlertDataSourceRouter> dataSourceRouterProvider,
      Provider<FileUploadController> fileUploadProvider) {
    // Only stores the providers; no provider is read until get() is called.
    return new FileActionsViewModelProvider(networkMonitorProvider, analyticsTrackerProvider, mapperProvider, permissionProvider, fileCacheProvider, fileRepositoryProvider, fileStorageProvider, userSessionProvider, dataSourceRouterProvider, fileUploadProvider);
  }

  /**
   * Same order as ActionDispatcher's constructor. networkMonitor goes to the base class.
   */
  public static ActionDispatcher newInstance(NetworkMonitor networkMonitor,
      AnalyticsTracker analyticsTracker, FileMapper fileEntityMapper,
      UserSession permissionRepo, FileCache fileCache, FileRepository recentsRepository,
      FileStorage fileStorage, app.session.UserSession userSession,
      AlertDataSourceRouter dataSourceRouter, FileUploadController fileUploadController) {
    // Each call builds a new dispatcher, and nothing is cached here.
    return new ActionDispatcher(networkMonitor, analyticsTracker, fileEntityMapper, permissionRepo, fileCache, recentsRepository, fileStorage, userSession, dataSourceRouter, fileUploadController);
  }
}
