/*
 * Adapts FileTaskModule's move-task method to Dagger's Factory interface: the constructor or
 * create stores the module and two providers, and get() passes a handler provider and a tracker to
 * the static createMoveTaskFactory, whose module call must not return null.
 */
package app.render.di;

import app.events.FileHandlerProvider;
import app.analytics2.AnalyticsTracker;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FileTaskModule.createMoveTaskFactory, which produces MoveTask factories. Each get() reads
 * a handler provider and a tracker, and every MoveTask from the resulting factory reuses them.
 */
public final class MoveTaskFactoryProvider implements Factory<TaskFactory> {
  public final FileTaskModule module;

  public final Provider<FileHandlerProvider> fileHandlerProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public MoveTaskFactoryProvider(FileTaskModule module, Provider<FileHandlerProvider> fileHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.fileHandlerProvider = fileHandlerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskFactory get() {
    // Nothing is cached here: every get() reads both providers again and builds another
    // TaskFactory.
    return createMoveTaskFactory(module, fileHandlerProvider.get(), analyticsProvider.get());
  }

  public static MoveTaskFactoryProvider create(FileTaskModule module,
      Provider<FileHandlerProvider> fileHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new MoveTaskFactoryProvider(module, fileHandlerProvider, analyticsProvider);
  }

  public static TaskFactory createMoveTaskFactory(FileTaskModule instance, FileHandlerProvider fileService,
      AnalyticsTracker analytics) {
    // A null from the module throws NullPointerException with the given message instead of
    // reaching the injection site.
    return Preconditions.checkNotNull(instance.createMoveTaskFactory(fileService, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
