package app.file.actions;

import app.alerts.repository.AlertDataSourceRouter;
import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker2;
import app.session.prefs.UserSession;
import app.events.FileHandlerProvider;
import app.events.WorkspaceHandlerProvider;
import app.download.content.FileSyncService;
import app.events.folder.FolderRemover;
import app.mapper.FileMapper;
import app.mapper.FolderMapper;
import app.resource.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileActionPresenterProvider implements Factory<FileActionPresenter> {
    public final Provider<FileHandlerProvider> fileRepositoryProvider;
    public final Provider<FileMapper> itemMapperProvider;
    public final Provider<FileSyncService> offlineRepositoryProvider;
    public final Provider<FolderRemover> folderRepositoryProvider;
    public final Provider<FolderMapper> folderMapperProvider;
    public final Provider<WorkspaceHandlerProvider> shareRepositoryFactoryProvider;
    public final Provider<ResourceProvider> resourcesProvider;
    public final Provider<UserSession> serverInfoProvider;
    public final Provider<NetworkMonitor> connectionModeProvider;
    public final Provider<AnalyticsTracker2> analyticsProvider;
    public final Provider<AlertDataSourceRouter> folderLookupProvider;

    /**
     * Each field holds a provider for one constructor argument of FileActionPresenter and is read
     * only in get. The names differ from the dependency types; for example,
     * folderRepositoryProvider yields a FolderRemover, and serverInfoProvider yields a
     * UserSession.
     */
    public FileActionPresenterProvider(Provider<FileHandlerProvider> fileRepositoryProvider,
                                       Provider<FileMapper> itemMapperProvider,
                                       Provider<FileSyncService> offlineRepositoryProvider,
                                       Provider<FolderRemover> folderRepositoryProvider, Provider<FolderMapper> folderMapperProvider,
                                       Provider<WorkspaceHandlerProvider> shareRepositoryFactoryProvider,
                                       Provider<ResourceProvider> resourcesProvider, Provider<UserSession> serverInfoProvider,
                                       Provider<NetworkMonitor> connectionModeProvider,
                                       Provider<AnalyticsTracker2> analyticsProvider,
                                       Provider<AlertDataSourceRouter> folderLookupProvider) {
        this.fileRepositoryProvider = fileRepositoryProvider;
        this.itemMapperProvider = itemMapperProvider;
        this.offlineRepositoryProvider = offlineRepositoryProvider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.folderMapperProvider = folderMapperProvider;
        this.shareRepositoryFactoryProvider = shareRepositoryFactoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.serverInfoProvider = serverInfoProvider;
        this.connectionModeProvider = connectionModeProvider;
        this.analyticsProvider = analyticsProvider;
        this.folderLookupProvider = folderLookupProvider;
    }

    public static FileActionPresenterProvider create(Provider<FileHandlerProvider> fileRepositoryProvider,
                                                     Provider<FileMapper> itemMapperProvider,
                                                     Provider<FileSyncService> offlineRepositoryProvider,
                                                     Provider<FolderRemover> folderRepositoryProvider,
                                                     Provider<FolderMapper> folderMapperProvider,
                                                     Provider<WorkspaceHandlerProvider> shareRepositoryFactoryProvider,
                                                     Provider<ResourceProvider> resourcesProvider,
                                                     Provider<UserSession> serverInfoProvider,
                                                     Provider<NetworkMonitor> connectionModeProvider,
                                                     Provider<AnalyticsTracker2> analyticsProvider,
                                                     Provider<AlertDataSourceRouter> folderLookupProvider) {
        return new FileActionPresenterProvider(fileRepositoryProvider, itemMapperProvider, offlineRepositoryProvider, folderRepositoryProvider, folderMapperProvider, shareRepositoryFactoryProvider, resourcesProvider, serverInfoProvider, connectionModeProvider, analyticsProvider, folderLookupProvider);
    }

    /**
     * Static so callers can build a presenter from ready instances without creating this provider.
     * The parameters follow the same order as the presenter constructor.
     */
    public static FileActionPresenter newInstance(FileHandlerProvider fileRepository, FileMapper itemMapper,
                                                FileSyncService offlineRepository, FolderRemover folderRepository,
                                                FolderMapper folderMapper,
                                                WorkspaceHandlerProvider shareRepositoryFactory,
                                                ResourceProvider resourceProvider, UserSession serverInfo,
                                                NetworkMonitor networkMonitor, AnalyticsTracker2 analytics,
                                                AlertDataSourceRouter folderLookup) {
        return new FileActionPresenter(fileRepository, itemMapper, offlineRepository, folderRepository, folderMapper, shareRepositoryFactory, resourceProvider, serverInfo, networkMonitor, analytics, folderLookup);
    }

    /**
     * Calls get on every provider each time, so each call builds a new presenter with whatever
     * instances those providers return.
     */
    @Override public FileActionPresenter get() {
        // The argument order must match the FileActionPresenter constructor.
        // connectionModeProvider supplies the NetworkMonitor, which the presenter passes to its
        // base class.
        return newInstance(fileRepositoryProvider.get(), itemMapperProvider.get(), offlineRepositoryProvider.get(), folderRepositoryProvider.get(), folderMapperProvider.get(), shareRepositoryFactoryProvider.get(), resourcesProvider.get(), serverInfoProvider.get(), connectionModeProvider.get(), analyticsProvider.get(), folderLookupProvider.get());
    }
}
