/*
 * Adapts FileTaskModule's copy-task method to Dagger's Factory interface: create builds the
 * adapter from the module and two providers, and get() hands their current values to the static
 * createCopyTaskFactory, which delegates to the module and throws NullPointerException on a null
 * result.
 */
package app.render.di;

import app.download.content.FileRepositoryApi;
import app.analytics2.AnalyticsTracker;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FileTaskModule.createCopyTaskFactory, which produces CopyTask factories. Both providers
 * are read on each get(), so each produced TaskFactory holds the repository and tracker read for
 * it.
 */
public final class CopyTaskFactoryProvider implements Factory<TaskFactory> {
  /**
   * The constructor sets these final fields once, so every get() uses the same module and
   * providers.
   */
  public final FileTaskModule module;

  public final Provider<FileRepositoryApi> fileRepositoryProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public CopyTaskFactoryProvider(FileTaskModule module, Provider<FileRepositoryApi> fileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.module = module;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public TaskFactory get() {
    // Reads the repository provider before the analytics provider, matching the parameter order of
    // createCopyTaskFactory.
    return createCopyTaskFactory(module, fileRepositoryProvider.get(), analyticsProvider.get());
  }

  public static CopyTaskFactoryProvider create(FileTaskModule module,
      Provider<FileRepositoryApi> fileRepositoryProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CopyTaskFactoryProvider(module, fileRepositoryProvider, analyticsProvider);
  }

  public static TaskFactory createCopyTaskFactory(FileTaskModule instance, FileRepositoryApi repository,
      AnalyticsTracker analytics) {
    return Preconditions.checkNotNull(instance.createCopyTaskFactory(repository, analytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
