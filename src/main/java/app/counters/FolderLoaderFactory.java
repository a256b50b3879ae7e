package app.counters;

import app.events.WorkspaceHandlerProvider;
import app.mapper.WorkspaceMapper;

import l.a.a;

/**
 * Builds FolderLoader from a WorkspaceHandlerProvider and a WorkspaceMapper. Each get() calls
 * get() on both fields again and creates a new FolderLoader.
 */
public final class FolderLoaderFactory implements i.b.e_2<FolderLoader> {
  public final a<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final a<WorkspaceMapper> workspaceMapperProvider;

  public FolderLoaderFactory(
      a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      a<WorkspaceMapper> workspaceMapperProvider) {
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.workspaceMapperProvider = workspaceMapperProvider;
  }

  @Override
  public FolderLoader get() {
    return newInstance(workspaceHandlerProvider.get(), workspaceMapperProvider.get());
  }

  public static FolderLoaderFactory create(
      a<WorkspaceHandlerProvider> workspaceHandlerProvider,
      a<WorkspaceMapper> workspaceMapperProvider) {
    return new FolderLoaderFactory(workspaceHandlerProvider, workspaceMapperProvider);
  }

  /**
   * Static so a FolderLoader can be built directly from ready dependencies.
   */
  public static FolderLoader newInstance(
      WorkspaceHandlerProvider workspaceHandlerProvider, WorkspaceMapper workspaceMapper) {
    return new FolderLoader(workspaceHandlerProvider, workspaceMapper);
  }
}
