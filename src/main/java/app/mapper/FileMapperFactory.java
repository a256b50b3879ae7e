package app.mapper;

import i.b.e_2;

/**
 * Holds one provider per FileMapper dependency. get() asks each provider in constructor order and
 * builds a new FileMapper from whatever they return.
 */
public final class FileMapperFactory implements e_2<FileMapper> {
  public final l.a.a<FileSystemMetaDataMapper> fileMetaDataMapperProvider;

  public final l.a.a<SyncInfoMapper> syncInfoMapperProvider;

  public final l.a.a<UserMapper> userMapperProvider;

  public final l.a.a<FileLoadingStateMapper> fileLoadingStateMapperProvider;

  public FileMapperFactory(
      l.a.a<FileSystemMetaDataMapper> fileMetaDataMapperProvider,
      l.a.a<SyncInfoMapper> syncInfoMapperProvider,
      l.a.a<UserMapper> userMapperProvider,
      l.a.a<FileLoadingStateMapper> fileLoadingStateMapperProvider) {
    this.fileMetaDataMapperProvider = fileMetaDataMapperProvider;
    this.syncInfoMapperProvider = syncInfoMapperProvider;
    this.userMapperProvider = userMapperProvider;
    this.fileLoadingStateMapperProvider = fileLoadingStateMapperProvider;
  }

  @Override
  public FileMapper get() {
    return newInstance(fileMetaDataMapperProvider.get(), syncInfoMapperProvider.get(), userMapperProvider.get(), fileLoadingStateMapperProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the shared factories of the mappers that take no
   * dependencies.
   */
  public static FileMapperFactory create(
      l.a.a<FileSystemMetaDataMapper> fileMetaDataMapperProvider,
      l.a.a<SyncInfoMapper> syncInfoMapperProvider,
      l.a.a<UserMapper> userMapperProvider,
      l.a.a<FileLoadingStateMapper> fileLoadingStateMapperProvider) {
    return new FileMapperFactory(fileMetaDataMapperProvider, syncInfoMapperProvider, userMapperProvider, fileLoadingStateMapperProvider);
  }

  /**
   * Takes already built mappers, so no provider is consulted.
   */
  public static FileMapper newInstance(FileSystemMetaDataMapper fileMetaDataMapper,
      SyncInfoMapper syncInfoMapper, UserMapper userMapper,
      FileLoadingStateMapper fileLoadingStateMapper) {
    return new FileMapper(fileMetaDataMapper, syncInfoMapper, userMapper, fileLoadingStateMapper);
  }
}
