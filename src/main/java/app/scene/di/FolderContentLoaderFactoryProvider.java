package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.file.core.FileUploadDownloadManager;
import app.mapper.WorkspaceMapper;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires SceneModule.createCamera, which produces FolderContentLoader factories;
 * neither this class name nor that method name describes the task. Each get() reads the handler,
 * the mapper and the manager.
 */
public final class SceneNodeFactory implements Factory<TaskFactory> {
  public final SceneModule module;

  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final Provider<WorkspaceMapper> workspaceMapperProvider;

  public final Provider<FileUploadDownloadManager> downloadManagerProvider;

  public SceneNodeFactory(SceneModule module,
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
    // All three providers are read on every call. The instances read here are shared by every
    // FolderContentLoader that the produced factory builds.
    return createCamera(module, workspaceHandlerProvider.get(), workspaceMapperProvider.get(), downloadManagerProvider.get());
  }

  public static SceneNodeFactory create(SceneModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<WorkspaceMapper> workspaceMapperProvider,
      Provider<FileUploadDownloadManager> downloadManagerProvider) {
    return new SceneNodeFactory(module, workspaceHandlerProvider, workspaceMapperProvider, downloadManagerProvider);
  }

  /**
   * This is static so code holding the handler, mapper and manager can build the factory directly.
   * The argument order must match createCamera.
   */
  public static TaskFactory createCamera(SceneModule instance,
      WorkspaceHandlerProvider workspaceService, WorkspaceMapper mapper,
      FileUploadDownloadManager progressTool) {
    return Preconditions.checkNotNull(instance.createCamera(workspaceService, mapper, progressTool), "Cannot return null from a non-@Nullable @Provides method");
  }
}
