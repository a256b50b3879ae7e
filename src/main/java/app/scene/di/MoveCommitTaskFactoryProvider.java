/*
 * Adapts FolderTaskModule's move-commit method to Dagger's Factory interface. The constructor or
 * the static create fixes the module and two providers in final fields. get() passes the handler
 * and tracker it reads to the static createMoveCommitTaskFactory, which calls the module and
 * throws NullPointerException if the module returns null.
 */
package app.scene.di;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FolderTaskModule.createMoveCommitTaskFactory, which produces MoveCommitTask factories.
 * Both providers are read on every get().
 */
public final class MoveCommitTaskFactoryProvider implements Factory<TaskFactory> {
  public final FolderTaskModule module;

  /**
   * Supplies the workspace handler passed as the module's workspaceService argument.
   */
  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  /**
   * Supplies the tracker passed second to the module, after the handler.
   */
  public final Provider<AnalyticsTracker> analyticsProvider;

  public MoveCommitTaskFactoryProvider(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskFactory get() {
    // The handler is read before the tracker, following createMoveCommitTaskFactory's parameters. Each call gives
    // a new TaskFactory.
    return createMoveCommitTaskFactory(module, workspaceHandlerProvider.get(), analyticsProvider.get());
  }

  public static MoveCommitTaskFactoryProvider create(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new MoveCommitTaskFactoryProvider(module, workspaceHandlerProvider, analyticsProvider);
  }

  public static TaskFactory createMoveCommitTaskFactory(FolderTaskModule instance,
      WorkspaceHandlerProvider workspaceService, AnalyticsTracker analytics) {
    // The static form lets code holding both values build the factory without providers; arguments
    // keep the module's order.
    return Preconditions.checkNotNull(instance.createMoveCommitTaskFactory(workspaceService, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
