/*
 * Dagger Factory for FolderInfoViewModel that holds one Provider per constructor argument. The
 * constructor and create only store the providers; no value is fetched until get runs. get pulls a
 * value from every provider and builds a new view model each time. newInstance is the plain
 * constructor call in the view model's argument order, usable without any providers.
 */
package app.folder.details.members;

import app.events.WorkspaceHandlerProvider;
import app.mapper.FolderMapper;
import app.platform.NetworkMonitor;
import dagger.internal.Factory;

public final class FolderInfoViewModelProvider implements Factory<FolderInfoViewModel> {

  public final javax.inject.Provider<NetworkMonitor> networkMonitorProvider;
  public final javax.inject.Provider<FolderMapper> folderMapperProvider;
  public final javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider;

  public FolderInfoViewModelProvider(javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider) {
    this.networkMonitorProvider = networkMonitorProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.workspaceHandlerProviderProvider = workspaceHandlerProviderProvider;
  }

  public static FolderInfoViewModelProvider create(
      javax.inject.Provider<NetworkMonitor> networkMonitorProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> workspaceHandlerProviderProvider) {
    return new FolderInfoViewModelProvider(networkMonitorProvider, folderMapperProvider,
        workspaceHandlerProviderProvider);
  }

  public static FolderInfoViewModel newInstance(NetworkMonitor networkMonitor,
      FolderMapper folderMapper, WorkspaceHandlerProvider workspaceHandlerProvider) {
    return new FolderInfoViewModel(networkMonitor, folderMapper, workspaceHandlerProvider);
  }

  @Override
  public FolderInfoViewModel get() {
    // Providers are read in constructor order: network monitor, mapper, then workspace handler
    // provider. Each call asks every provider again, so whether instances repeat between view
    // models depends on how those providers are scoped.
    return newInstance(networkMonitorProvider.get(), folderMapperProvider.get(),
        workspaceHandlerProviderProvider.get());
  }
}
