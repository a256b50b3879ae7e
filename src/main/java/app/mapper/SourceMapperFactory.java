package app.mapper;

import i.b.e_2;

/**
 * get() pulls a mapper from each provider, in user, file, folder order, and builds a new
 * SourceMapper around them.
 */
public final class SourceMapperFactory implements e_2<SourceMapper> {
  public final l.a.a<UserMapper> userMapperProvider;

  public final l.a.a<FileMapper> fileMapperProvider;

  public final l.a.a<FolderMapper> folderMapperProvider;

  public SourceMapperFactory(l.a.a<UserMapper> userMapperProvider,
      l.a.a<FileMapper> fileMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider) {
    this.userMapperProvider = userMapperProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public SourceMapper get() {
    return newInstance(userMapperProvider.get(), fileMapperProvider.get(), folderMapperProvider.get());
  }

  public static SourceMapperFactory create(l.a.a<UserMapper> userMapperProvider,
      l.a.a<FileMapper> fileMapperProvider,
      l.a.a<FolderMapper> folderMapperProvider) {
    return new SourceMapperFactory(userMapperProvider, fileMapperProvider, folderMapperProvider);
  }

  /**
   * Builds directly from ready mappers without touching any provider.
   */
  public static SourceMapper newInstance(UserMapper userMapper, FileMapper fileMapper,
      FolderMapper folderMapper) {
    return new SourceMapper(userMapper, fileMapper, folderMapper);
  }
}
