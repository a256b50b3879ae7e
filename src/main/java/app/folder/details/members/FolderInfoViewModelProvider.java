package app.folder.details.members;

import app.events.WorkspaceHandlerProvider;
import app.mapper.FolderMapper;
import app.platform.NetworkMonitor;
import i.b.Factory;

/**
 * Each get() asks all three providers again and constructs a new FolderInfoViewModel from what
 * they return.
 */
public final class FolderInfoViewModelProvider implements Factory<FolderInfoViewModel> {

  public final l.a.Provider<NetworkMonitor> accountProvider;
  public final l.a.Provider<FolderMapper> folderRepositoryProvider;
  public final l.a.Provider<WorkspaceHandlerProvider> memberRepositoryProvider;

  /**
   * Field names do not match their types: accountProvider supplies the NetworkMonitor,
   * folderRepositoryProvider the FolderMapper and memberRepositoryProvider the
   * WorkspaceHandlerProvider.
   */
  public FolderInfoViewModelProvider(l.a.Provider<NetworkMonitor> accountProvider,
      l.a.Provider<FolderMapper> folderRepositoryProvider,
      l.a.Provider<WorkspaceHandlerProvider> memberRepositoryProvider) {
    this.accountProvider = accountProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.memberRepositoryProvider = memberRepositoryProvider;
  }

  public static FolderInfoViewModelProvider create(
      l.a.Provider<NetworkMonitor> accountProvider,
      l.a.Provider<FolderMapper> folderRepositoryProvider,
      l.a.Provider<WorkspaceHandlerProvider> memberRepositoryProvider) {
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
