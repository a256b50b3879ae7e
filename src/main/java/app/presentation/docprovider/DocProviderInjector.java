/*
 * Member-injection helpers for DocProvider. Each static method takes the provider and one
 * dependency and assigns it to one public field, with no checks and no return value. All seventeen
 * methods write distinct fields, so they can run in any order, and calling one again replaces the
 * earlier value. Method names, parameter types and target fields follow no shared naming scheme,
 * so the target field must be read from each body.
 */
package app.presentation.docprovider;

import com.garrito.kiteworks.presentation.cleanPresentation.docprovider.DocProvider;

import app.analytics.headers.ServerName;
import app.analytics2.AnalyticsTracker;
import app.alert.store.FileMetaCache;
import app.android.provider.UriAccessGranter;
import app.download.content.FileSyncService;
import app.events.FileHandlerProvider;
import app.events.FileUploader;
import app.events.WorkspaceHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import app.mapper.FileMapper;
import app.mapper.FileSystemMetaDataMapper;
import app.mapper.WorkspaceMapper;
import security.fingerprint.FingerprintAuthService;
import app.session.prefs.UserSession;
import app.source.repo.SourceRepository;
import app.storage.files2.FileStorage;
import task.binding.TaskCoordinator;

public final class DocProviderInjector {
  /**
   * The UriAccessGranter is stored in authCallback.
   */
  public static void injectLeftHandler(DocProvider docProvider, UriAccessGranter uriAccessGranter) {
    docProvider.authCallback = uriAccessGranter;
  }

  public static void injectEntityStore(DocProvider docProvider, FileUploader fileUploader) {
    docProvider.fileUploader = fileUploader;
  }

  public static void injectPageLoader(DocProvider docProvider, AnalyticsTracker analyticsTracker) {
    docProvider.analytics = analyticsTracker;
  }

  /**
   * ServerName is stored in eventTracker, and the FileMapper below goes into fileDownloader.
   */
  public static void injectSessionCache(DocProvider docProvider, ServerName serverName) {
    docProvider.eventTracker = serverName;
  }

  public static void injectSettingsReader(DocProvider docProvider, FileMapper fileMapper) {
    docProvider.fileDownloader = fileMapper;
  }

  public static void injectAccountStore(DocProvider docProvider, FileHandlerProvider fileHandlerProvider) {
    docProvider.workspaceRepository = fileHandlerProvider;
  }

  /**
   * FileSyncService is stored in notificationHelper.
   */
  public static void injectRequestQueue(DocProvider docProvider, FileSyncService fileSyncService) {
    docProvider.notificationHelper = fileSyncService;
  }

  public static void injectTaskRunner(DocProvider docProvider, FileStorage fileStorage) {
    docProvider.fileStorage = fileStorage;
  }

  /**
   * FileMetaCache is stored in offlineCache; the mapper below goes into pathResolver.
   */
  public static void injectEventBus(DocProvider docProvider, FileMetaCache fileMetaCache) {
    docProvider.offlineCache = fileMetaCache;
  }

  public static void injectPreferences(DocProvider docProvider, FileSystemMetaDataMapper fileSystemMetaDataMapper) {
    docProvider.pathResolver = fileSystemMetaDataMapper;
  }

  /**
   * FileUploadDownloadManager is stored in sessionCache.
   */
  public static void injectNetworkClient(DocProvider docProvider, FileUploadDownloadManager fileUploadDownloadManager) {
    docProvider.sessionCache = fileUploadDownloadManager;
  }

  /**
   * FingerprintAuthService is stored in accountPolicy.
   */
  public static void injectLogger(DocProvider docProvider, FingerprintAuthService fingerprintAuthService) {
    docProvider.accountPolicy = fingerprintAuthService;
  }

  public static void injectUserSession(DocProvider docProvider, WorkspaceHandlerProvider workspaceHandlerProvider) {
    docProvider.documentRepository = workspaceHandlerProvider;
  }

  /**
   * UserSession is stored in serverSettings, and the SourceRepository below goes into
   * sourceProvider.
   */
  public static void injectFolderRules(DocProvider docProvider, UserSession userSession) {
    docProvider.serverSettings = userSession;
  }

  public static void injectUploadManager(DocProvider docProvider, SourceRepository sourceRepository) {
    docProvider.sourceProvider = sourceRepository;
  }

  /**
   * TaskCoordinator is stored in loaderManager, and the WorkspaceMapper below goes into
   * sessionStore.
   */
  public static void injectCrypto(DocProvider docProvider, TaskCoordinator taskCoordinator) {
    docProvider.loaderManager = taskCoordinator;
  }

  public static void injectStorage(DocProvider docProvider, WorkspaceMapper workspaceMapper) {
    docProvider.sessionStore = workspaceMapper;
  }
}
