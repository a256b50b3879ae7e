package app.di.file;

import app.events.FileHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import task.binding.TaskCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the FileUploadDownloadManager built by WorkspaceModule.createWorkspaceManager.
 */
public final class ProvideWorkspaceManagerFactory implements Factory<FileUploadDownloadManager> {
  public final WorkspaceModule module;

  public final Provider<TaskCoordinator> clientProvider;

  public final Provider<FileHandlerProvider> policyProvider;

  public final Provider<app.file.cache.FileCache> settingsProvider;

  public ProvideWorkspaceManagerFactory(WorkspaceModule module,
      Provider<TaskCoordinator> clientProvider, Provider<FileHandlerProvider> policyProvider,
      Provider<app.file.cache.FileCache> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.policyProvider = policyProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FileUploadDownloadManager get() {
    // Resolving policyProvider builds a FileHandlerProvider without recursing into this manager,
    // because its repositories and tasks stay unresolved Lazy values until first used.
    return provideWorkspaceManager(module, clientProvider.get(), policyProvider.get(), settingsProvider.get());
  }

  public static ProvideWorkspaceManagerFactory create(WorkspaceModule module,
      Provider<TaskCoordinator> clientProvider, Provider<FileHandlerProvider> policyProvider,
      Provider<app.file.cache.FileCache> settingsProvider) {
    return new ProvideWorkspaceManagerFactory(module, clientProvider, policyProvider, settingsProvider);
  }

  public static FileUploadDownloadManager provideWorkspaceManager(WorkspaceModule instance,
      TaskCoordinator client, FileHandlerProvider policy, app.file.cache.FileCache settings) {
    // A null from createWorkspaceManager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createWorkspaceManager(client, policy, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
