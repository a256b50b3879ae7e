package app.folder.details.members;

import app.events.WorkspaceHandlerProvider;
import app.mapper.FolderMapper;
import app.platform.NetworkMonitor;
import dagger.internal.Factory;

/**
 * Each get() asks all three providers again and constructs a new FolderInfoViewModel from what
 * they return.
 */
public final class FolderInfoViewModelProvider implements Factory<FolderInfoViewModel> {

  public final javax.inject.Provider<NetworkMonitor> accountProvider;
  public final javax.inject.Provider<FolderMapper> folderRepositoryProvider;
  public final javax.inject.Provider<WorkspaceHandlerProvider> memberRepositoryProvider;

  /**
   * Field names do not match their types: accountProvider supplies the NetworkMonitor,
   * folderRepositoryProvider the FolderMapper and memberRepositoryProvider the
   * WorkspaceHandlerProvider.
   */
  public FolderInfoViewModelProvider(javax.inject.Provider<NetworkMonitor> accountProvider,
      javax.inject.Provider<FolderMapper> folderRepositoryProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> memberRepositoryProvider) {
    this.accountProvider = accountProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  public static FolderInfoViewModelProvider create(
      javax.inject.Provider<NetworkMonitor> accountProvider,
      javax.inject.Provider<FolderMapper> folderRepositoryProvider,
      javax.inject.Provider<WorkspaceHandlerProvider> memberRepositoryProvider) {
    return new FolderInfoViewModelProvider(accountProvider, folderRepositoryProvider,
        memberRepositoryProvider);
  }

  /**
   * Arguments go in the FolderInfoViewModel constructor order: monitor, mapper, handler provider.
   */
  public static FolderInfoViewModel newInstance(NetworkMonitor account,
      FolderMapper folderRepository, WorkspaceHandlerProvider entityRepository) {
    return new FolderInfoViewModel(account, folderRepository, entityRepository);
  }

  @Override
  public FolderInfoViewModel get() {
    return newInstance(accountProvider.get(), folderRepositoryProvider.get(),
        memberRepositoryProvider.get());
  }
}
