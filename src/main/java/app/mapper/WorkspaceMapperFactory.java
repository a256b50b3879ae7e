package app.mapper;

import i.b.e_2;

/**
 * Each get() builds a new WorkspaceMapper from the file, folder and source providers, asked in
 * that order.
 */
public final class WorkspaceMapperFactory implements e_2<WorkspaceMapper> {
  public final l.a.a<FileMapper> fileMapperProvider;

  public final l.a.a<FolderMapper> folderMapperProvider;

  public final l.a.a<SourceMapper> sourceMapperProvider;

  public WorkspaceMapperFactory(l.a.a<FileMapper> fileMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider,
      l.a.a<SourceMapper> sourceMapperProvider) {
    this.fileMapperProvider = fileMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.sourceMapperProvider = sourceMapperProvider;
  }

  @Override
  public WorkspaceMapper get() {
    return newInstance(fileMapperProvider.get(), folderMapperProvider.get(), sourceMapperProvider.get());
  }

  /**
   * Returns a new factory per call; no instance is shared.
   */
  public static WorkspaceMapperFactory create(
      l.a.a<FileMapper> fileMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider,
      l.a.a<SourceMapper> sourceMapperProvider) {
    return new WorkspaceMapperFactory(fileMapperProvider, folderMapperProvider, sourceMapperProvider);
  }

  /**
   * Wires already built mappers without consulting the providers.
   */
  public static WorkspaceMapper newInstance(FileMapper fileMapper, FolderMapper folderMapper,
      SourceMapper sourceMapper) {
    return new WorkspaceMapper(fileMapper, folderMapper, sourceMapper);
  }
}
