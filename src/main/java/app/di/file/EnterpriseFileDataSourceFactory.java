/*
 * Adapts WorkspaceModule.createEnterpriseFileDataSource to Dagger's Factory interface. The
 * constructor stores the module and fifteen providers, and builds nothing. Each get() resolves the
 * providers and passes the values to the static provideEnterpriseFileDataSource, which calls the
 * module and turns a null result into an exception. Apart from those final references the class
 * keeps no state. One of its inputs is the FileUploadDownloadManager supplied by
 * FileUploadDownloadManagerFactory, so this data source can only be built once that manager can be
 * built.
 */
package app.di.file;

import app.session.UserSession;
import app.account.repo.FileRepository;
import app.alert.store.FileCache;
import app.alert.store.FileMetaCache;
import app.alert.store.FileSyncCache;
import app.platform.NetworkMonitor;
import app.session.prefs.AppPreferences;
import app.api.remote.FileApi;
import app.api.remote.PreviewApi;
import app.storage.files2.FileStorage;
import app.download.content.FileDataSource;
import app.download.content.FileRepositoryApi;
import app.events.file.EventBus;
import app.file.core.FileUploadDownloadManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the FileDataSource built by WorkspaceModule.createEnterpriseFileDataSource. PersonalFileDataSourceFactory
 * is its twin for createPersonalFileDataSource.
 */
public final class EnterpriseFileDataSourceFactory implements Factory<FileDataSource> {
  /**
   * The same module instance serves every get() of this factory. It is the only object whose
   * method actually builds the data source.
   */
  public final WorkspaceModule module;

  /**
   * Resolved first on each get() and passed first to the module. That left-to-right position must
   * stay aligned with createEnterpriseFileDataSource's parameter list.
   */
  public final Provider<FileRepositoryApi> fileRepositoryApiProvider;

  public final Provider<FileApi> fileApiProvider;

  /**
   * Typed with app.alert.store.FileCache, a different class from the app.file.cache.FileCache held
   * by fileCacheProvider. Each goes to its own parameter slot.
   */
  public final Provider<FileCache> fileAlertTableProvider;

  public final Provider<FileStorage> fileStorageProvider;

  public final Provider<PreviewApi> previewApiProvider;

  public final Provider<FileSyncCache> fileSyncCacheProvider;

  public final Provider<FileMetaCache> fileMetaCacheProvider;

  /**
   * Queried anew on every get(). Each data source therefore receives whatever manager this
   * provider returns at that moment, and whether it is shared is decided by the provider, not
   * here.
   */
  public final Provider<FileUploadDownloadManager> fileUploadDownloadManagerProvider;

  public final Provider<FileRepository> fileRepositoryProvider;

  public final Provider<NetworkMonitor> networkMonitorProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Carries app.session.prefs.UserSession, which is distinct from the app.session.UserSession in
   * userSessionProvider. Both sessions are passed, twelfth and fourteenth.
   */
  public final Provider<app.session.prefs.UserSession> prefsUserSessionProvider;

  public final Provider<app.file.cache.FileCache> fileCacheProvider;

  public final Provider<UserSession> userSessionProvider;

  public final Provider<EventBus> eventBusProvider;

  /**
   * Only stores references and checks none of them for null. A null provider passed here fails
   * with a NullPointerException on the first get(), not at construction.
   */
  public EnterpriseFileDataSourceFactory(WorkspaceModule module,
      Provider<FileRepositoryApi> fileRepositoryApiProvider, Provider<FileApi> fileApiProvider,
      Provider<FileCache> fileAlertTableProvider, Provider<FileStorage> fileStorageProvider,
      Provider<PreviewApi> previewApiProvider, Provider<FileSyncCache> fileSyncCacheProvider,
      Provider<FileMetaCache> fileMetaCacheProvider,
      Provider<FileUploadDownloadManager> fileUploadDownloadManagerProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<app.session.prefs.UserSession> prefsUserSessionProvider,
      Provider<app.file.cache.FileCache> fileCacheProvider, Provider<UserSession> userSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.fileRepositoryApiProvider = fileRepositoryApiProvider;
    this.fileApiProvider = fileApiProvider;
    this.fileAlertTableProvider = fileAlertTableProvider;
    this.fileStorageProvider = fileStorageProvider;
    this.previewApiProvider = previewApiProvider;
    this.fileSyncCacheProvider = fileSyncCacheProvider;
    this.fileMetaCacheProvider = fileMetaCacheProvider;
    this.fileUploadDownloadManagerProvider = fileUploadDownloadManagerProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.prefsUserSessionProvider = prefsUserSessionProvider;
    this.fileCacheProvider = fileCacheProvider;
    this.userSessionProvider = userSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Java evaluates the arguments left to right. If any provider throws, the providers after it are
   * never called and the module method is never reached.
   */
  @Override
  public FileDataSource get() {
    // Every get() resolves all fifteen providers in provideEnterpriseFileDataSource's parameter order and builds a
    // new FileContentService. Nothing is cached here.
    return provideEnterpriseFileDataSource(module, fileRepositoryApiProvider.get(), fileApiProvider.get(), fileAlertTableProvider.get(), fileStorageProvider.get(), previewApiProvider.get(), fileSyncCacheProvider.get(), fileMetaCacheProvider.get(), fileUploadDownloadManagerProvider.get(), fileRepositoryProvider.get(), networkMonitorProvider.get(), appPreferencesProvider.get(), prefsUserSessionProvider.get(), fileCacheProvider.get(), userSessionProvider.get(), eventBusProvider.get());
  }

  /**
   * Gives the same result as the constructor. No provider is resolved when the factory is created,
   * so the order of create calls across the graph does not matter.
   */
  public static EnterpriseFileDataSourceFactory create(WorkspaceModule module,
      Provider<FileRepositoryApi> fileRepositoryApiProvider, Provider<FileApi> fileApiProvider,
      Provider<FileCache> fileAlertTableProvider, Provider<FileStorage> fileStorageProvider,
      Provider<PreviewApi> previewApiProvider, Provider<FileSyncCache> fileSyncCacheProvider,
      Provider<FileMetaCache> fileMetaCacheProvider,
      Provider<FileUploadDownloadManager> fileUploadDownloadManagerProvider,
      Provider<FileRepository> fileRepositoryProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<app.session.prefs.UserSession> prefsUserSessionProvider,
      Provider<app.file.cache.FileCache> fileCacheProvider, Provider<UserSession> userSessionProvider,
      Provider<EventBus> eventBusProvider) {
    // Static entry point taking the same arguments, in the same order, as the constructor.
    return new EnterpriseFileDataSourceFactory(module, fileRepositoryApiProvider, fileApiProvider, fileAlertTableProvider, fileStorageProvider, previewApiProvider, fileSyncCacheProvider, fileMetaCacheProvider, fileUploadDownloadManagerProvider, fileRepositoryProvider, networkMonitorProvider, appPreferencesProvider, prefsUserSessionProvider, fileCacheProvider, userSessionProvider, eventBusProvider);
  }

  /**
   * Static so it can be called with values already resolved. It forwards them to the module
   * unchanged and in the same order.
   */
  public static FileDataSource provideEnterpriseFileDataSource(WorkspaceModule instance,
      FileRepositoryApi fileRepositoryApi, FileApi fileApi, FileCache fileAlertTable,
      FileStorage fileStorage, PreviewApi previewApi, FileSyncCache fileSyncCache,
      FileMetaCache fileMetaCache, FileUploadDownloadManager fileUploadDownloadManager,
      FileRepository fileRepository, NetworkMonitor networkMonitor, AppPreferences appPreferences,
      app.session.prefs.UserSession prefsUserSession, app.file.cache.FileCache fileCache, UserSession userSession,
      EventBus eventBus) {
    // A null from createEnterpriseFileDataSource becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createEnterpriseFileDataSource(fileRepositoryApi, fileApi, fileAlertTable, fileStorage, previewApi, fileSyncCache, fileMetaCache, fileUploadDownloadManager, fileRepository, networkMonitor, appPreferences, prefsUserSession, fileCache, userSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
