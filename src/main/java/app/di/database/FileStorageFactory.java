package app.di.database;

import android.content.Context;

import app.session.UserSession;
import app.storage.files2.FileStorage;
import app.session.files.LocalFileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link RepositoryModule#provideFileStorage}.
 */
public final class FileStorageFactory implements Factory<FileStorage> {
  /**
   * Kept for the life of this factory and handed to every provideFileStorage call; get() never swaps
   * it.
   */
  public final RepositoryModule module;

  public final Provider<UserSession> sourceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<LocalFileStore> cacheProvider;

  public FileStorageFactory(RepositoryModule module, Provider<UserSession> sourceProvider,
      Provider<Context> contextProvider, Provider<LocalFileStore> cacheProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.contextProvider = contextProvider;
    this.cacheProvider = cacheProvider;
  }

  public static FileStorageFactory create(RepositoryModule module,
      Provider<UserSession> sourceProvider, Provider<Context> contextProvider,
      Provider<LocalFileStore> cacheProvider) {
    return new FileStorageFactory(module, sourceProvider, contextProvider, cacheProvider);
  }

  /**
   * Static path that builds a FileStorage without a factory instance. A null from provideFileStorage
   * becomes a NullPointerException here, not a later failure at the injection site.
   */
  public static FileStorage provideFileStorage(RepositoryModule module,
      UserSession source, Context context, LocalFileStore cache) {
    FileStorage instance = module.provideFileStorage(source, context, cache);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FileStorage get() {
    // No instance is kept, so every get() calls the module method again with fresh provider
    // results.
    return provideFileStorage(module, sourceProvider.get(), contextProvider.get(), cacheProvider.get());
  }
}
