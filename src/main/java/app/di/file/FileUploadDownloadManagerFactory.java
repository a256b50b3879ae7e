/*
 * Wraps WorkspaceModule.createFileUploadDownloadManager as a Dagger Factory. Each get() resolves a
 * TaskCoordinator, a FileHandlerProvider and an app.file.cache.FileCache, in that order. The
 * static provideFileUploadDownloadManager then passes them to the module and rejects a null
 * result. Both data-source factories in this package take this manager as one of their inputs.
 */
package app.di.file;

import app.events.FileHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import task.binding.TaskCoordinator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for the FileUploadDownloadManager built by WorkspaceModule.createFileUploadDownloadManager.
 */
public final class FileUploadDownloadManagerFactory implements Factory<FileUploadDownloadManager> {
  public final WorkspaceModule module;

  public final Provider<TaskCoordinator> clientProvider;

  public final Provider<FileHandlerProvider> policyProvider;

  /**
   * Supplies an app.file.cache.FileCache, which is passed as the third argument to the module.
   */
  public final Provider<app.file.cache.FileCache> settingsProvider;

  public FileUploadDownloadManagerFactory(WorkspaceModule module,
      Provider<TaskCoordinator> clientProvider, Provider<FileHandlerProvider> policyProvider,
      Provider<app.file.cache.FileCache> settingsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.policyProvider = policyProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Each call asks all three providers again and calls the module again. Whether callers share one
   * manager depends on the module and on scoping outside this class.
   */
  @Override
  public FileUploadDownloadManager get() {
    // Resolving policyProvider builds a FileHandlerProvider without recursing into this manager,
    // because its repositories and tasks stay unresolved Lazy values until first used.
    return provideFileUploadDownloadManager(module, clientProvider.get(), policyProvider.get(), settingsProvider.get());
  }

  public static FileUploadDownloadManagerFactory create(WorkspaceModule module,
      Provider<TaskCoordinator> clientProvider, Provider<FileHandlerProvider> policyProvider,
      Provider<app.file.cache.FileCache> settingsProvider) {
    return new FileUploadDownloadManagerFactory(module, clientProvider, policyProvider, settingsProvider);
  }

  public static FileUploadDownloadManager provideFileUploadDownloadManager(WorkspaceModule instance,
      TaskCoordinator client, FileHandlerProvider policy, app.file.cache.FileCache settings) {
    // A null from createFileUploadDownloadManager becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFileUploadDownloadManager(client, policy, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
