package app.di.module;

import app.session.files.LocalFileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalFileStoreFactory implements Factory<LocalFileStore> {
  public final AppModule module;

  public LocalFileStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocalFileStore get() {
    return proxyProvideLocalFileStore(module);
  }

  public static LocalFileStoreFactory create(AppModule module) {
    return new LocalFileStoreFactory(module);
  }

  /**
   * createLocalStore must not return null. A null shows up here as a NullPointerException carrying the
   * message below.
   */
  public static LocalFileStore proxyProvideLocalFileStore(AppModule instance) {
    return Preconditions.checkNotNull(instance.createLocalStore(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
