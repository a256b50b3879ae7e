package app.scene.di;

import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;

import i.b.e_2;
import i.b.h_2;

import l.a.a;

/**
 * This factory wires OverlayModule.createLabel, which produces FolderRequestTask factories. Each
 * get() reads one workspace handler, and the produced factory reuses it for every task.
 */
public final class OverlayFactory implements e_2<TaskFactory> {
  public final OverlayModule module;

  public final a<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public OverlayFactory(OverlayModule module,
      a<WorkspaceHandlerProvider> workspaceHandlerProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
  }

  @Override
  public TaskFactory get() {
    return createLabel(module, workspaceHandlerProvider.get());
  }

  public static OverlayFactory create(OverlayModule module,
      a<WorkspaceHandlerProvider> workspaceHandlerProvider) {
    return new OverlayFactory(module, workspaceHandlerProvider);
  }

  /**
   * This is static so a caller that already holds the handler can build the factory without the
   * provider.
   */
  public static TaskFactory createLabel(OverlayModule instance,
      WorkspaceHandlerProvider workspaceService) {
    return h_2.c(instance.createLabel(workspaceService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
