/*
 * Dagger factory for FolderLoader that keeps providers for the workspace handler lookup and the
 * mapper. It reads both each time get() runs, so each call yields a new FolderLoader.
 */
package app.counters;

import app.events.WorkspaceHandlerProvider;
import app.mapper.WorkspaceMapper;

import javax.inject.Provider;

public final class FolderLoaderFactory implements dagger.internal.Factory<FolderLoader> {
  public final Provider<WorkspaceHandlerProvider> workspaceHandlerProvider;

  public final Provider<WorkspaceMapper> workspaceMapperProvider;

  public FolderLoaderFactory(
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<WorkspaceMapper> workspaceMapperProvider) {
    this.workspaceHandlerProvider = workspaceHandlerProvider;
    this.workspaceMapperProvider = workspaceMapperProvider;
  }

  @Override
  public FolderLoader get() {
    return newInstance(workspaceHandlerProvider.get(), workspaceMapperProvider.get());
  }

  public static FolderLoaderFactory create(
      Provider<WorkspaceHandlerProvider> workspaceHandlerProvider,
      Provider<WorkspaceMapper> workspaceMapperProvider) {
    return new FolderLoaderFactory(workspaceHandlerProvider, workspaceMapperProvider);
  }

  /**
   * Argument order follows the FolderLoader constructor, handler lookup first and mapper second;
   * get() delegates construction here.
   */
  public static FolderLoader newInstance(
      WorkspaceHandlerProvider workspaceHandlerProvider, WorkspaceMapper workspaceMapper) {
    return new FolderLoader(workspaceHandlerProvider, workspaceMapper);
  }
}
