package app.di.module;

import android.content.Context;
import app.platform.NetworkMonitor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies NetworkMonitor through StorageModule, with a Context taken from contextProvider on each
 * get.
 */
public final class StorageHelperFactory implements Factory<NetworkMonitor> {
  public final StorageModule module;

  public final Provider<Context> contextProvider;

  public StorageHelperFactory(StorageModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkMonitor get() {
    return proxyProvideStorageHelper(module, contextProvider.get());
  }

  public static StorageHelperFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageHelperFactory(module, contextProvider);
  }

  /**
   * StorageModule always builds a new monitor, so each call yields a fresh instance. A null still
   * throws NullPointerException.
   */
  public static NetworkMonitor proxyProvideStorageHelper(StorageModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideStorageHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
