/*
 * Dagger factory for WorkspaceMapper. It holds providers for the file, folder and source mappers
 * and, on each get(), resolves them in that order and builds a new WorkspaceMapper. The
 * SourceMapper comes from its own provider, so the FileMapper inside it and the one passed here
 * may or may not be the same instance, depending on the bindings.
 */
package app.mapper;

import dagger.internal.Factory;

public final class WorkspaceMapperFactory implements Factory<WorkspaceMapper> {
  public final javax.inject.Provider<FileMapper> fileMapperProvider;

  public final javax.inject.Provider<FolderMapper> folderMapperProvider;

  public final javax.inject.Provider<SourceMapper> sourceMapperProvider;

  public WorkspaceMapperFactory(javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<SourceMapper> sourceMapperProvider) {
    this.fileMapperProvider = fileMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.sourceMapperProvider = sourceMapperProvider;
  }

  @Override
  public WorkspaceMapper get() {
    return newInstance(fileMapperProvider.get(), folderMapperProvider.get(), sourceMapperProvider.get());
  }

  public static WorkspaceMapperFactory create(
      javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider,
      javax.inject.Provider<SourceMapper> sourceMapperProvider) {
    return new WorkspaceMapperFactory(fileMapperProvider, folderMapperProvider, sourceMapperProvider);
  }

  public static WorkspaceMapper newInstance(FileMapper fileMapper, FolderMapper folderMapper,
      SourceMapper sourceMapper) {
    return new WorkspaceMapper(fileMapper, folderMapper, sourceMapper);
  }
}
