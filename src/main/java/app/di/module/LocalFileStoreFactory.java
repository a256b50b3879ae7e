package app.di.module;

import app.session.files.LocalFileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<LocalFileStore> {
  public final AppModule module;

  public CacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalFileStore get() {
    return proxyProvideCache(module);
  }

  public static CacheFactory create(AppModule module) {
    return new CacheFactory(module);
  }

  /**
   * provideCache must not return null. A null shows up here as a NullPointerException carrying the
   * message below.
   */
  public static LocalFileStore proxyProvideCache(AppModule instance) {
    return Preconditions.checkNotNull(instance.createLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
