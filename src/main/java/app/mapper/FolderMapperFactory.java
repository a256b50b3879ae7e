/*
 * Dagger-style factory that builds a folder mapper from three providers, for the file, user role
 * and user mappers. Each get() pulls one value from every provider and wraps them in a new mapper,
 * so whether the inner mappers are shared is decided by those providers. create() makes a new
 * factory each time, and newInstance builds a mapper directly from ready instances.
 */
package app.mapper;

import app.userrole.mapping.UserRoleMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FolderMapperFactory implements Factory<FolderMapper> {
  public final Provider<FileMapper> fileMapperProvider;
  public final Provider<UserRoleMapper> userRoleMapperProvider;
  public final Provider<UserMapper> userMapperProvider;

  public FolderMapperFactory(Provider<FileMapper> fileMapperProvider,
                             Provider<UserRoleMapper> userRoleMapperProvider,
                             Provider<UserMapper> userMapperProvider) {
    this.fileMapperProvider = fileMapperProvider;
    this.userRoleMapperProvider = userRoleMapperProvider;
    this.userMapperProvider = userMapperProvider;
  }

  @Override
  public FolderMapper get() {
    // The provider order matches the mapper constructor: file, then user role, then user mapper.
    return newInstance(fileMapperProvider.get(), userRoleMapperProvider.get(), userMapperProvider.get());
  }

  public static FolderMapperFactory create(Provider<FileMapper> fileMapperProvider,
                                           Provider<UserRoleMapper> userRoleMapperProvider,
                                           Provider<UserMapper> userMapperProvider) {
    return new FolderMapperFactory(fileMapperProvider, userRoleMapperProvider, userMapperProvider);
  }

  public static FolderMapper newInstance(FileMapper fileMapper,
                                         UserRoleMapper userRoleMapper,
                                         UserMapper userMapper) {
    return new FolderMapper(fileMapper, userRoleMapper, userMapper);
  }
}
