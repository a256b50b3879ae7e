package app.di.module;

import app.logging.AppLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageFactory implements Factory<AppLogger> {
  public final AppModule module;

  public StorageFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppLogger get() {
    return proxyProvideStorage(module);
  }

  public static StorageFactory create(AppModule module) {
    return new StorageFactory(module);
  }

  /**
   * Throws NullPointerException if provideStorage returns null. AppModule takes no inputs here, so
   * nothing else is resolved first.
   */
  public static AppLogger proxyProvideStorage(AppModule instance) {
    return Preconditions.checkNotNull(instance.createStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
