/*
 * Adapts FolderTaskModule's folder-content loader method to Dagger's Factory interface. The
 * constructor or the static create stores the module and three providers in final fields. get()
 * forwards the provided values to the static createFolderContentLoaderFactory, which calls the
 * module and throws NullPointerException if it returns null.
 */
package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import app.mapper.WorkspaceMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FolderTaskModule.createFolderContentLoaderFactory, which produces FolderContentLoader factories.
 * Each get() reads the handler, the mapper and the manager.
 */
public final class FolderContentLoaderFactoryProvider implements Factory<TaskFactory> {
  public final FolderTaskModule module;

  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final Provider<WorkspaceMapper> workspaceMapperProvider;

  /**
   * Its value becomes the module's progressTool argument, the third after the handler and the
   * mapper.
   */
  public final Provider<FileUploadDownloadManager> downloadManagerProvider;

  public FolderContentLoaderFactoryProvider(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<WorkspaceMapper> workspaceMapperProvider,
      Provider<FileUploadDownloadManager> downloadManagerProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.workspaceMapperProvider = workspaceMapperProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public TaskFactory get() {
    // Each call reads all three providers afresh and asks the module for a new TaskFactory, so
    // callers that need one shared factory must keep the result.
    return createFolderContentLoaderFactory(module, workspaceHandlerProvider.get(), workspaceMapperProvider.get(), downloadManagerProvider.get());
  }

  public static FolderContentLoaderFactoryProvider create(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<WorkspaceMapper> workspaceMapperProvider,
      Provider<FileUploadDownloadManager> downloadManagerProvider) {
    return new FolderContentLoaderFactoryProvider(module, workspaceHandlerProvider, workspaceMapperProvider, downloadManagerProvider);
  }

  /**
   * This is static so code holding the handler, mapper and manager can build the factory directly.
   * The argument order must match createFolderContentLoaderFactory.
   */
  public static TaskFactory createFolderContentLoaderFactory(FolderTaskModule instance,
      WorkspaceHandlerProvider workspaceService, WorkspaceMapper mapper,
      FileUploadDownloadManager progressTool) {
    // Arguments go straight through to the module in the same order; a null result raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createFolderContentLoaderFactory(workspaceService, mapper, progressTool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
