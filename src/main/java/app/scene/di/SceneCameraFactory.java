package app.scene.di;

import app.analytics2.AnalyticsTracker2;
import app.events.WorkspaceHandlerProvider;
import app.task.core.TaskFactory;

import i.b.e_2;
import i.b.h_2;

import l.a.a;

/**
 * This factory wires SceneModule.createTrail, which produces MoveCommitTask factories. The class
 * name does not match the method or the task. Both providers are read on every get().
 */
public final class SceneCameraFactory implements e_2<TaskFactory> {
  public final SceneModule module;

  public final a<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final a<AnalyticsTracker2> analyticsProvider;

  public SceneCameraFactory(SceneModule module,
      a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      a<AnalyticsTracker2> analyticsProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskFactory get() {
    // The handler is read before the tracker, following createTrail's parameters. Each call gives
    // a new TaskFactory.
    return createTrail(module, workspaceHandlerProvider.get(), analyticsProvider.get());
  }

  public static SceneCameraFactory create(SceneModule module,
      a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      a<AnalyticsTracker2> analyticsProvider) {
    return new SceneCameraFactory(module, workspaceHandlerProvider, analyticsProvider);
  }

  /**
   * This is static so a caller holding the handler and the tracker can skip the providers.
   */
  public static TaskFactory createTrail(SceneModule instance,
      WorkspaceHandlerProvider workspaceService, AnalyticsTracker2 analytics) {
    return h_2.c(instance.createTrail(workspaceService, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
