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
 * Takes the same inputs as ProvideSyncTaskFactory but calls createWorkspaceTask. Each factory
 * yields its own FileContentService instances.
 */
public final class ProvideFileTaskFactory implements Factory<FileDataSource> {
  public final WorkspaceModule module;

  /**
   * Field names do not follow the types they hold, so pair them by type and position. For example,
   * taskQueueProvider supplies the FileCache and cacheProvider the NetworkMonitor.
   */
  public final Provider<FileRepositoryApi> syncTaskStore;

  public final Provider<FileApi> syncDbProvider;

  public final Provider<FileCache> taskQueueProvider;

  public final Provider<FileStorage> policyProvider;

  public final Provider<PreviewApi> syncStoreProvider;

  public final Provider<FileSyncCache> controllerProvider;

  public final Provider<FileMetaCache> managerProvider;

  public final Provider<FileUploadDownloadManager> workspaceManagerProvider;

  public final Provider<FileRepository> syncPolicyProvider;

  public final Provider<NetworkMonitor> cacheProvider;

  public final Provider<AppPreferences> ownerProvider;

  public final Provider<app.session.prefs.UserSession> storeProvider;

  public final Provider<app.file.cache.FileCache> settingsProvider;

  public final Provider<UserSession> sessionProvider;

  public final Provider<EventBus> configProvider;

  public ProvideFileTaskFactory(WorkspaceModule module,
      Provider<FileRepositoryApi> syncTaskStore, Provider<FileApi> syncDbProvider,
      Provider<FileCache> taskQueueProvider, Provider<FileStorage> policyProvider,
      Provider<PreviewApi> syncStoreProvider, Provider<FileSyncCache> controllerProvider,
      Provider<FileMetaCache> managerProvider,
      Provider<FileUploadDownloadManager> workspaceManagerProvider,
      Provider<FileRepository> syncPolicyProvider, Provider<NetworkMonitor> cacheProvider,
      Provider<AppPreferences> ownerProvider, Provider<app.session.prefs.UserSession> storeProvider,
      Provider<app.file.cache.FileCache> settingsProvider, Provider<UserSession> sessionProvider,
      Provider<EventBus> configProvider) {
    this.module = module;
    this.syncTaskStore = syncTaskStore;
    this.syncDbProvider = syncDbProvider;
    this.taskQueueProvider = taskQueueProvider;
    this.policyProvider = policyProvider;
    this.syncStoreProvider = syncStoreProvider;
    this.controllerProvider = controllerProvider;
    this.managerProvider = managerProvider;
    this.workspaceManagerProvider = workspaceManagerProvider;
    this.syncPolicyProvider = syncPolicyProvider;
    this.cacheProvider = cacheProvider;
    this.ownerProvider = ownerProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
  }

  @Override
  public FileDataSource get() {
    // Every get() resolves all fifteen providers in provideFileTask's parameter order and builds a
    // new FileContentService. Nothing is cached here.
    return provideFileTask(module, syncTaskStore.get(), syncDbProvider.get(), taskQueueProvider.get(), policyProvider.get(), syncStoreProvider.get(), controllerProvider.get(), managerProvider.get(), workspaceManagerProvider.get(), syncPolicyProvider.get(), cacheProvider.get(), ownerProvider.get(), storeProvider.get(), settingsProvider.get(), sessionProvider.get(), configProvider.get());
  }

  public static ProvideFileTaskFactory create(WorkspaceModule module,
      Provider<FileRepositoryApi> syncTaskStore, Provider<FileApi> syncDbProvider,
      Provider<FileCache> taskQueueProvider, Provider<FileStorage> policyProvider,
      Provider<PreviewApi> syncStoreProvider, Provider<FileSyncCache> controllerProvider,
      Provider<FileMetaCache> managerProvider,
      Provider<FileUploadDownloadManager> workspaceManagerProvider,
      Provider<FileRepository> syncPolicyProvider, Provider<NetworkMonitor> cacheProvider,
      Provider<AppPreferences> ownerProvider, Provider<app.session.prefs.UserSession> storeProvider,
      Provider<app.file.cache.FileCache> settingsProvider, Provider<UserSession> sessionProvider,
      Provider<EventBus> configProvider) {
    // Static entry point taking the same arguments, in the same order, as the constructor.
    return new ProvideFileTaskFactory(module, syncTaskStore, syncDbProvider, taskQueueProvider, policyProvider, syncStoreProvider, controllerProvider, managerProvider, workspaceManagerProvider, syncPolicyProvider, cacheProvider, ownerProvider, storeProvider, settingsProvider, sessionProvider, configProvider);
  }

  /**
   * Static so it can be called with values already resolved. It forwards them unchanged to
   * createWorkspaceTask, not createSyncTask.
   */
  public static FileDataSource provideFileTask(WorkspaceModule instance,
      FileRepositoryApi fileRepositoryApi, FileApi fileApi, FileCache fileAlertTable,
      FileStorage fileStorage, PreviewApi previewApi, FileSyncCache fileSyncCache,
      FileMetaCache fileMetaCache, FileUploadDownloadManager fileUploadDownloadManager,
      FileRepository fileRepository, NetworkMonitor networkMonitor, AppPreferences appPreferences,
      app.session.prefs.UserSession prefsUserSession, app.file.cache.FileCache fileCache, UserSession userSession,
      EventBus eventBus) {
    // A null from createWorkspaceTask becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createWorkspaceTask(fileRepositoryApi, fileApi, fileAlertTable, fileStorage, previewApi, fileSyncCache, fileMetaCache, fileUploadDownloadManager, fileRepository, networkMonitor, appPreferences, prefsUserSession, fileCache, userSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
