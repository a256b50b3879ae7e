/*
 * Supplies a ConfigAwareCache by passing a ValueHolder from orientationHolderProvider to
 * CacheModule.provideConfigAwareCache on each get. TaskCoordinatorFactory in this package takes a
 * ConfigAwareCache as its first input.
 */
package app.di.module.task;

import app.android.injection.ValueHolder;
import app.config.cache.ConfigAwareCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigAwareCacheFactory implements Factory<ConfigAwareCache> {
  public final CacheModule module;
  /**
   * Typed as a plain ValueHolder; nothing in this class checks which value it holds.
   */
  public final Provider<ValueHolder> orientationHolderProvider;

  public ConfigAwareCacheFactory(CacheModule module, Provider<ValueHolder> orientationHolderProvider) {
    this.module = module;
    this.orientationHolderProvider = orientationHolderProvider;
  }

  @Override
  public ConfigAwareCache get() {
    return proxyProvideConfigAwareCache(module, orientationHolderProvider.get());
  }

  public static ConfigAwareCacheFactory create(CacheModule module, Provider<ValueHolder> orientationHolderProvider) {
    return new ConfigAwareCacheFactory(module, orientationHolderProvider);
  }

  public static ConfigAwareCache proxyProvideConfigAwareCache(CacheModule instance, ValueHolder orientationHolder) {
    // A null cache from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideConfigAwareCache(orientationHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
