/*
 * Adapts FolderRequestTaskModule's single method to Dagger's Factory interface: create or the
 * constructor keeps the module and one workspace-handler provider, get() forwards the provided
 * handler to the static createFolderRequestTaskFactory, and that method rejects a null factory
 * from the module with NullPointerException.
 */
package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FolderRequestTaskModule.createFolderRequestTaskFactory, which produces FolderRequestTask factories. Each
 * get() reads one workspace handler, and the produced factory reuses it for every task.
 */
public final class FolderRequestTaskFactoryProvider implements Factory<TaskFactory> {
  public final FolderRequestTaskModule module;

  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public FolderRequestTaskFactoryProvider(FolderRequestTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
  }

  @Override
  public TaskFactory get() {
    // The provider is read on each call, and the module is asked again each time rather than a
    // factory being cached here.
    return createFolderRequestTaskFactory(module, workspaceHandlerProvider.get());
  }

  public static FolderRequestTaskFactoryProvider create(FolderRequestTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider) {
    return new FolderRequestTaskFactoryProvider(module, workspaceHandlerProvider);
  }

  public static TaskFactory createFolderRequestTaskFactory(FolderRequestTaskModule instance,
      WorkspaceHandlerProvider workspaceService) {
    return Preconditions.checkNotNull(instance.createFolderRequestTaskFactory(workspaceService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
