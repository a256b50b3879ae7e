/*
 * Dagger factory that builds a FileMapper from four providers of its nested mappers. The providers
 * are stored at construction and resolved only inside get(), so each get() asks every provider
 * again and constructs a new FileMapper. Whether the nested mappers are shared between those
 * FileMappers depends on how the providers are bound. newInstance builds the mapper directly from
 * ready instances.
 */
package app.mapper;

import dagger.internal.Factory;

public final class FileMapperFactory implements Factory<FileMapper> {
  public final javax.inject.Provider<FileSystemMetaDataMapper> fileMetaDataMapperProvider;

  public final javax.inject.Provider<SyncInfoMapper> syncInfoMapperProvider;

  public final javax.inject.Provider<UserMapper> userMapperProvider;

  public final javax.inject.Provider<FileLoadingStateMapper> fileLoadingStateMapperProvider;

  public FileMapperFactory(
      javax.inject.Provider<FileSystemMetaDataMapper> fileMetaDataMapperProvider,
      javax.inject.Provider<SyncInfoMapper> syncInfoMapperProvider,
      javax.inject.Provider<UserMapper> userMapperProvider,
      javax.inject.Provider<FileLoadingStateMapper> fileLoadingStateMapperProvider) {
    this.fileMetaDataMapperProvider = fileMetaDataMapperProvider;
    this.syncInfoMapperProvider = syncInfoMapperProvider;
    this.userMapperProvider = userMapperProvider;
    this.fileLoadingStateMapperProvider = fileLoadingStateMapperProvider;
  }

  @Override
  public FileMapper get() {
    // The get() calls run in the order of FileMapper's constructor parameters: metadata, sync
    // info, user, then loading state.
    return newInstance(fileMetaDataMapperProvider.get(), syncInfoMapperProvider.get(), userMapperProvider.get(), fileLoadingStateMapperProvider.get());
  }

  public static FileMapperFactory create(
      javax.inject.Provider<FileSystemMetaDataMapper> fileMetaDataMapperProvider,
      javax.inject.Provider<SyncInfoMapper> syncInfoMapperProvider,
      javax.inject.Provider<UserMapper> userMapperProvider,
      javax.inject.Provider<FileLoadingStateMapper> fileLoadingStateMapperProvider) {
    return new FileMapperFactory(fileMetaDataMapperProvider, syncInfoMapperProvider, userMapperProvider, fileLoadingStateMapperProvider);
  }

  public static FileMapper newInstance(FileSystemMetaDataMapper fileMetaDataMapper,
      SyncInfoMapper syncInfoMapper, UserMapper userMapper,
      FileLoadingStateMapper fileLoadingStateMapper) {
    return new FileMapper(fileMetaDataMapper, syncInfoMapper, userMapper, fileLoadingStateMapper);
  }
}
