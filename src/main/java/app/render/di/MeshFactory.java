package app.render.di;

import app.events.FileHandlerProvider;
import app.analytics2.AnalyticsTracker2;
import app.task.core.TaskFactory;

import i.b.e_2;
import i.b.h_2;

import l.a.a;

/**
 * This factory wires RenderModule.createMesh, which produces MoveTask factories. Each get() reads
 * a handler provider and a tracker, and every MoveTask from the resulting factory reuses them.
 */
public final class MeshFactory implements e_2<TaskFactory> {
  public final RenderModule module;

  public final a<FileHandlerProvider> fileHandlerProvider;

  public final a<AnalyticsTracker2> analyticsProvider;

  public MeshFactory(RenderModule module, a<FileHandlerProvider> fileHandlerProvider,
      a<AnalyticsTracker2> analyticsProvider) {
    this.module = module;
    this.fileHandlerProvider = fileHandlerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskFactory get() {
    // The handler provider and the tracker are read again on every call. Two get() calls therefore
    // give two separate TaskFactory objects.
    return createMesh(module, fileHandlerProvider.get(), analyticsProvider.get());
  }

  public static MeshFactory create(RenderModule module,
      a<FileHandlerProvider> fileHandlerProvider,
      a<AnalyticsTracker2> analyticsProvider) {
    return new MeshFactory(module, fileHandlerProvider, analyticsProvider);
  }

  /**
   * This is static so a caller holding the handler and the tracker can build the factory directly.
   */
  public static TaskFactory createMesh(RenderModule instance, FileHandlerProvider fileService,
      AnalyticsTracker2 analytics) {
    return h_2.c(instance.createMesh(fileService, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
