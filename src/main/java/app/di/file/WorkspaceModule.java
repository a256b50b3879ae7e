/*
 * Builds the file-access services in layers. A UserSession yields the preview api and two FileApi
 * objects; a FileApi plus caches and storage yields a FileRepositoryApi; and that, plus more
 * services, yields a FileDataSource. The enterprise and personal variants of the repository and
 * data-source bindings are constructed identically and differ only in the inputs the graph hands
 * them. createFileHandlerProvider takes those four services only as Lazy handles, and
 * createFileUploadDownloadManager takes the resulting handler provider, closing a loop back to the
 * data sources without forcing them to exist first. The module has no fields, and each method
 * constructs a new object per call.
 */
package app.di.file;

import app.data.file.FileRemoteSource;
import app.data.file.RemotePreviewDataSource;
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
import app.events.FileHandlerProvider;
import app.download.content.FileContentService;
import app.download.content.FileDataSource;
import app.download.content.FileRepositoryApi;
import app.events.file.EventBus;
import app.file.core.FileUploadDownloadManager;
import task.binding.TaskCoordinator;
import dagger.Lazy;

/**
 * Holds no state, so factories that share one module instance see no interaction between calls.
 */
public class WorkspaceModule {

    public PreviewApi createPreviewApi(UserSession session) {
        // Needs only the session; no caches or storage are involved, unlike the repository and
        // data-source builders.
        return new RemotePreviewDataSource(session);
    }

    /**
     * The same session gives a FileRemoteSource here and an AlternateFileRemoteSource in
     * createPersonalFileApi. Both are returned as FileApi.
     */
    public FileApi createEnterpriseFileApi(UserSession session) {
        // Called from EnterpriseFileApiFactory.get(), so every resolution through that factory
        // arrives here with a freshly read session.
        return new FileRemoteSource(session);
    }

    /**
     * Parameter order and constructor order differ. The arguments are passed as fileApi,
     * fileStorage, fileSyncCache, fileAlertTable, so fileAlertTable moves from second to fourth
     * and fileStorage from third to second. Two FileCache types meet here: the imported
     * app.alert.store.FileCache arrives as fileAlertTable, and app.file.cache.FileCache arrives as
     * fileCache.
     */
    public FileRepositoryApi createEnterpriseFileRepositoryApi(FileApi fileApi,
                                                   FileCache fileAlertTable,
                                                   FileStorage fileStorage,
                                                   FileSyncCache fileSyncCache,
                                                   FileMetaCache fileMetaCache,
                                                   FileRepository fileRepository,
                                                   FileUploadDownloadManager fileUploadDownloadManager,
                                                   app.file.cache.FileCache fileCache,
                                                   UserSession userSession,
                                                   EventBus eventBus) {
        // Builds app.download.content.FileRepository and returns it as FileRepositoryApi. It is a
        // different class from the imported app.account.repo.FileRepository passed in as
        // fileRepository.
        return new app.download.content.FileRepository(fileApi,
                fileStorage,
                fileSyncCache,
                fileAlertTable,
                fileMetaCache,
                fileRepository,
                fileUploadDownloadManager,
                fileCache,
                userSession,
                eventBus);
    }

    // Second binding built from the same inputs as createEnterpriseFileRepositoryApi
    public FileRepositoryApi createPersonalFileRepositoryApi(FileApi fileApi,
                                                      FileCache fileAlertTable,
                                                      FileStorage fileStorage,
                                                      FileSyncCache fileSyncCache,
                                                      FileMetaCache fileMetaCache,
                                                      FileRepository fileRepository,
                                                      FileUploadDownloadManager fileUploadDownloadManager,
                                                      app.file.cache.FileCache fileCache,
                                                      UserSession userSession,
                                                      EventBus eventBus) {
        // Keeps the same argument order as createEnterpriseFileRepositoryApi, so both bindings produce equivalently
        // built repositories.
        return new app.download.content.FileRepository(fileApi,
                fileStorage,
                fileSyncCache,
                fileAlertTable,
                fileMetaCache,
                fileRepository,
                fileUploadDownloadManager,
                fileCache,
                userSession,
                eventBus);
    }

    /**
     * Same session input as createEnterpriseFileApi, but backed by AlternateFileRemoteSource.
     */
    public FileApi createPersonalFileApi(UserSession session) {
        // Constructs app.data.file.FileRepository from the session. This is a third class named
        // FileRepository in this file, distinct from both the imported
        // app.account.repo.FileRepository and app.download.content.FileRepository.
        return new app.data.file.FileRepository(session);
    }

    /**
     * This takes a FileUploadDownloadManager. The manager in turn needs a FileHandlerProvider that
     * reaches FileDataSource, which is why createFileHandlerProvider receives these services only as Lazy.
     */
    public FileDataSource createEnterpriseFileDataSource(FileRepositoryApi fileRepositoryApi,
                                                  FileApi fileApi,
                                                  FileCache fileAlertTable,
                                                  FileStorage fileStorage,
                                                  PreviewApi previewApi,
                                                  FileSyncCache fileSyncCache,
                                                  FileMetaCache fileMetaCache,
                                                  FileUploadDownloadManager fileUploadDownloadManager,
                                                  FileRepository fileRepository,
                                                  NetworkMonitor networkMonitor,
                                                  AppPreferences appPreferences,
                                                  app.session.prefs.UserSession prefsUserSession,
                                                  app.file.cache.FileCache fileCache,
                                                  UserSession userSession,
                                                  EventBus eventBus) {
        return new FileContentService(fileRepositoryApi,
                fileStorage,
                fileApi,
                fileAlertTable,
                previewApi,
                fileSyncCache,
                fileMetaCache,
                fileUploadDownloadManager,
                fileRepository,
                networkMonitor,
                appPreferences,
                prefsUserSession,
                fileCache,
                userSession,
                eventBus);
    }

    // Second binding built from the same inputs as createEnterpriseFileDataSource
    public FileDataSource createPersonalFileDataSource(FileRepositoryApi fileRepositoryApi,
                                                    FileApi fileApi,
                                                    FileCache fileAlertTable,
                                                    FileStorage fileStorage,
                                                    PreviewApi previewApi,
                                                    FileSyncCache fileSyncCache,
                                                    FileMetaCache fileMetaCache,
                                                    FileUploadDownloadManager fileUploadDownloadManager,
                                                    FileRepository fileRepository,
                                                    NetworkMonitor networkMonitor,
                                                    AppPreferences appPreferences,
                                                    app.session.prefs.UserSession prefsUserSession,
                                                    app.file.cache.FileCache fileCache,
                                                    UserSession userSession,
                                                    EventBus eventBus) {
        // Mirrors createEnterpriseFileDataSource argument for argument, including fileStorage ahead of fileApi.
        return new FileContentService(fileRepositoryApi,
                fileStorage,
                fileApi,
                fileAlertTable,
                previewApi,
                fileSyncCache,
                fileMetaCache,
                fileUploadDownloadManager,
                fileRepository,
                networkMonitor,
                appPreferences,
                prefsUserSession,
                fileCache,
                userSession,
                eventBus);
    }

    /**
     * The four Lazy handles are forwarded untouched, in declaration order. Because nothing is
     * resolved here, building the handler provider creates no repository and no data source.
     */
    public FileHandlerProvider createFileHandlerProvider(Lazy<FileRepositoryApi> enterpriseFileRepositoryApi,
                                                       Lazy<FileRepositoryApi> personalFileRepositoryApi,
                                                       Lazy<FileDataSource> enterpriseAdapterTask,
                                                       Lazy<FileDataSource> personalAdapterTask) {
        // Each enterprise/personal pair shares one type, so the compiler would not catch a swap
        // between them; position alone decides which slot receives which handle.
        return new FileHandlerProvider(enterpriseFileRepositoryApi, personalFileRepositoryApi, enterpriseAdapterTask, personalAdapterTask);
    }

    /**
     * Takes the handler provider as a plain instance, not as a Lazy. The loop through
     * FileDataSource stays open only because FileHandlerProvider holds its data sources lazily.
     * Making createFileHandlerProvider take plain values would close a dependency cycle with no
     * lazy link in it.
     */
    public FileUploadDownloadManager createFileUploadDownloadManager(TaskCoordinator client,
                                                                  FileHandlerProvider fileHandlerProvider,
                                                                  app.file.cache.FileCache fileCache) {
        // client, fileHandlerProvider and fileCache are passed in declaration order. Here
        // fileCache is app.file.cache.FileCache, not the imported alert-store FileCache.
        return new FileUploadDownloadManager(client, fileHandlerProvider, fileCache);
    }


}
