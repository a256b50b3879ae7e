package app.di.database;

import com.garrito.kiteworks.domain.entity.mapper.FileKWMapper;
import com.garrito.kiteworks.domain.entity.mapper.FolderKWMapper;

import app.data.EapiDateFormatter;
import app.api.remote.RecentItemsApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideOfflineFileApi}.
 */
public final class OfflineFileApiFactory implements Factory<RecentItemsApi> {
  public final RepositoryModule module;

  public final Provider<FileKWMapper> fileMapperProvider;

  public final Provider<FolderKWMapper> folderMapperProvider;

  public final Provider<EapiDateFormatter> converterProvider;

  public OfflineFileApiFactory(RepositoryModule module, Provider<FileKWMapper> fileMapperProvider,
      Provider<FolderKWMapper> folderMapperProvider, Provider<EapiDateFormatter> converterProvider) {
    this.module = module;
    this.fileMapperProvider = fileMapperProvider;
    this.folderMapperProvider = folderMapperProvider;
    this.converterProvider = converterProvider;
  }

  public static OfflineFileApiFactory create(RepositoryModule module,
      Provider<FileKWMapper> fileMapperProvider, Provider<FolderKWMapper> folderMapperProvider,
      Provider<EapiDateFormatter> converterProvider) {
    return new OfflineFileApiFactory(module, fileMapperProvider, folderMapperProvider, converterProvider);
  }

  /**
   * Delegates to provideOfflineFileApi with both mappers and the date formatter in that order. Any
   * null result becomes a NullPointerException carrying the message below.
   */
  public static RecentItemsApi provideOfflineFileApi(RepositoryModule module,
      FileKWMapper fileMapper, FolderKWMapper folderMapper, EapiDateFormatter converter) {
    RecentItemsApi instance = module.provideOfflineFileApi(fileMapper, folderMapper, converter);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RecentItemsApi get() {
    // All three providers are asked on every call, file mapper first. Nothing is cached, so each
    // get() may return a different RecentItemsApi.
    return provideOfflineFileApi(module, fileMapperProvider.get(), folderMapperProvider.get(), converterProvider.get());
  }
}
