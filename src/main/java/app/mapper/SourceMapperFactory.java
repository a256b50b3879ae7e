/*
 * Dagger factory that keeps providers for the user, file and folder mappers and resolves all three
 * on every get() to construct a new SourceMapper. Unlike the field-less mapper factories, which
 * share one factory through InstanceHolder, create() here builds a new factory each time.
 * newInstance builds the mapper straight from given instances.
 */
package app.mapper;

import dagger.internal.Factory;

public final class SourceMapperFactory implements Factory<SourceMapper> {
  public final javax.inject.Provider<UserMapper> userMapperProvider;

  public final javax.inject.Provider<FileMapper> fileMapperProvider;

  public final javax.inject.Provider<FolderMapper> folderMapperProvider;

  public SourceMapperFactory(javax.inject.Provider<UserMapper> userMapperProvider,
      javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider) {
    this.userMapperProvider = userMapperProvider;
    this.fileMapperProvider = fileMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
  }

  @Override
  public SourceMapper get() {
    return newInstance(userMapperProvider.get(), fileMapperProvider.get(), folderMapperProvider.get());
  }

  public static SourceMapperFactory create(javax.inject.Provider<UserMapper> userMapperProvider,
      javax.inject.Provider<FileMapper> fileMapperProvider,
      javax.inject.Provider<FolderMapper> folderMapperProvider) {
    return new SourceMapperFactory(userMapperProvider, fileMapperProvider, folderMapperProvider);
  }

  public static SourceMapper newInstance(UserMapper userMapper, FileMapper fileMapper,
      FolderMapper folderMapper) {
    return new SourceMapper(userMapper, fileMapper, folderMapper);
  }
}
