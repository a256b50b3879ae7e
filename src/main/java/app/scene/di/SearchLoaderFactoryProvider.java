package app.scene.di;

import app.analytics2.AnalyticsTracker;
import app.events.WorkspaceHandlerProvider;
import app.session.prefs.UserSession;
import app.task.core.TaskFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * This factory wires FolderTaskModule.createSearchLoaderFactory, which produces SearchLoader factories. Each get()
 * reads the workspace handler, the tracker and the session.
 */
public final class SearchLoaderFactoryProvider implements Factory<TaskFactory> {
  public final FolderTaskModule module;

  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final Provider<AnalyticsTracker> analyticsProvider;

  public final Provider<UserSession> sessionProvider;

  public SearchLoaderFactoryProvider(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<UserSession> sessionProvider) {
    this.module = module;
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public TaskFactory get() {
    // The session is read here once per get(). Every SearchLoader from the resulting factory then
    // sees that same UserSession.
    return createSearchLoaderFactory(module, workspaceHandlerProvider.get(), analyticsProvider.get(), sessionProvider.get());
  }

  public static SearchLoaderFactoryProvider create(FolderTaskModule module,
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<AnalyticsTracker> analyticsProvider, Provider<UserSession> sessionProvider) {
    return new SearchLoaderFactoryProvider(module, workspaceHandlerProvider, analyticsProvider, sessionProvider);
  }

  /**
   * This is static so a caller that already holds the three dependencies can skip the providers.
   * The argument order must match createSearchLoaderFactory.
   */
  public static TaskFactory createSearchLoaderFactory(FolderTaskModule instance,
      WorkspaceHandlerProvider workspaceService, AnalyticsTracker analytics, UserSession prefs) {
    return Preconditions.checkNotNull(instance.createSearchLoaderFactory(workspaceService, analytics, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
