/*
 * Builds FileActionPresenter for dagger from eleven Provider fields, one per constructor argument.
 * create and the constructor only store the providers. Each get call resolves every provider once
 * and passes the values to newInstance, which calls the presenter constructor, so every get
 * returns a new presenter. newInstance can also be called directly with dependencies that are
 * already built.
 */
package app.file.actions;

import app.alerts.repository.AlertDataSourceRouter;
import app.platform.NetworkMonitor;
import app.analytics2.AnalyticsTracker;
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

/**
 * Does no caching of its own: a caller that wants one shared presenter must wrap this factory, as
 * FileActionPresenterFactoryProvider does with DoubleCheck.lazy.
 */
public final class FileActionPresenterProvider implements Factory<FileActionPresenter> {
    /**
     * Field names follow the provided type, not the presenter field that receives it:
     * workspaceHandlerProvider feeds shareRepositoryFactory, folderRemoverProvider feeds
     * folderRepository, fileSyncServiceProvider feeds offlineRepository, and
     * dataSourceRouterProvider feeds folderLookup.
     */
    public final Provider<FileHandlerProvider> fileHandlerProvider;
    public final Provider<FileMapper> fileMapperProvider;
    public final Provider<FileSyncService> fileSyncServiceProvider;
    public final Provider<FolderRemover> folderRemoverProvider;
    public final Provider<FolderMapper> folderMapperProvider;
    public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;
    public final Provider<ResourceProvider> resourcesProvider;
    public final Provider<UserSession> userSessionProvider;
    /**
     * NetworkMonitor is ninth in the presenter constructor, between UserSession and
     * AnalyticsTracker, and get reads this field in that same position.
     */
    public final Provider<NetworkMonitor> networkMonitorProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<AlertDataSourceRouter> dataSourceRouterProvider;

    /**
     * Each field holds a provider for one constructor argument of FileActionPresenter and is read
     * only in get.
     */
    public FileActionPresenterProvider(Provider<FileHandlerProvider> fileHandlerProvider,
                                       Provider<FileMapper> fileMapperProvider,
                                       Provider<FileSyncService> fileSyncServiceProvider,
                                       Provider<FolderRemover> folderRemoverProvider, Provider<FolderMapper> folderMapperProvider,
                                       Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
                                       Provider<ResourceProvider> resourcesProvider, Provider<UserSession> userSessionProvider,
                                       Provider<NetworkMonitor> networkMonitorProvider,
                                       Provider<AnalyticsTracker> analyticsProvider,
                                       Provider<AlertDataSourceRouter> dataSourceRouterProvider) {
        this.fileHandlerProvider = fileHandlerProvider;
        this.fileMapperProvider = fileMapperProvider;
        this.fileSyncServiceProvider = fileSyncServiceProvider;
        this.folderRemoverProvider = folderRemoverProvider;
        this.folderMapperProvider = folderMapperProvider;
        this.workspaceHandlerProvider = workspaceHandlerProvider;
        this.resourcesProvider = resourcesProvider;
        this.userSessionProvider = userSessionProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.analyticsProvider = analyticsProvider;
        this.dataSourceRouterProvider = dataSourceRouterProvider;
    }

    /**
     * Takes the parameters in the same order as the constructor; nothing is resolved here, so
     * every dependency stays unbuilt until get is called.
     */
    public static FileActionPresenterProvider create(Provider<FileHandlerProvider> fileHandlerProvider,
                                                     Provider<FileMapper> fileMapperProvider,
                                                     Provider<FileSyncService> fileSyncServiceProvider,
                                                     Provider<FolderRemover> folderRemoverProvider,
                                                     Provider<FolderMapper> folderMapperProvider,
                                                     Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
                                                     Provider<ResourceProvider> resourcesProvider,
                                                     Provider<UserSession> userSessionProvider,
                                                     Provider<NetworkMonitor> networkMonitorProvider,
                                                     Provider<AnalyticsTracker> analyticsProvider,
                                                     Provider<AlertDataSourceRouter> dataSourceRouterProvider) {
        // Passes the providers through in declaration order, which matches the constructor.
        return new FileActionPresenterProvider(fileHandlerProvider, fileMapperProvider, fileSyncServiceProvider, folderRemoverProvider, folderMapperProvider, workspaceHandlerProvider, resourcesProvider, userSessionProvider, networkMonitorProvider, analyticsProvider, dataSourceRouterProvider);
    }

    /**
     * Parameter names match the presenter's own field names, and the values go through unchanged
     * in constructor order.
     */
    public static FileActionPresenter newInstance(FileHandlerProvider fileRepository, FileMapper itemMapper,
                                                FileSyncService offlineRepository, FolderRemover folderRepository,
                                                FolderMapper folderMapper,
                                                WorkspaceHandlerProvider shareRepositoryFactory,
                                                ResourceProvider resourceProvider, UserSession serverInfo,
                                                NetworkMonitor networkMonitor, AnalyticsTracker analytics,
                                                AlertDataSourceRouter folderLookup) {
        return new FileActionPresenter(fileRepository, itemMapper, offlineRepository, folderRepository, folderMapper, shareRepositoryFactory, resourceProvider, serverInfo, networkMonitor, analytics, folderLookup);
    }

    @Override public FileActionPresenter get() {
        // The argument order must match the FileActionPresenter constructor.
        // networkMonitorProvider supplies the NetworkMonitor, which the presenter passes to its
        // base class.
        return newInstance(fileHandlerProvider.get(), fileMapperProvider.get(), fileSyncServiceProvider.get(), folderRemoverProvider.get(), folderMapperProvider.get(), workspaceHandlerProvider.get(), resourcesProvider.get(), userSessionProvider.get(), networkMonitorProvider.get(), analyticsProvider.get(), dataSourceRouterProvider.get());
    }
}
