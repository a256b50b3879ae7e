/*
 * Builds the TaskCoordinator from a ConfigAwareCache, a TaskRegistry and a TaskFactory, pulled
 * from their providers in that order and passed to CacheModule.provideTaskCoordinator. Those three
 * types are the ones that ConfigAwareCacheFactory, TaskRegistryFactory and TaskFactoryProvider in
 * this package supply. This makes the coordinator the only type in the package built from the
 * other three.
 */
package app.di.module.task;

import app.config.cache.ConfigAwareCache;
import app.task.events.TaskRegistry;
import task.binding.TaskCoordinator;
import task.binding.TaskFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskCoordinatorFactory implements Factory<TaskCoordinator> {
  public final CacheModule module;
  public final Provider<ConfigAwareCache> cacheProvider;
  public final Provider<TaskRegistry> registryProvider;
  public final Provider<TaskFactory> taskFactoryProvider;

  public TaskCoordinatorFactory(CacheModule module, Provider<ConfigAwareCache> cacheProvider, Provider<TaskRegistry> registryProvider, Provider<TaskFactory> taskFactoryProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.registryProvider = registryProvider;
    this.taskFactoryProvider = taskFactoryProvider;
  }

  @Override
  public TaskCoordinator get() {
    // The cache is fetched first, then the registry, then the task factory; a throw from an
    // earlier provider skips the later ones and the module call.
    return proxyProvideTaskCoordinator(module, cacheProvider.get(), registryProvider.get(), taskFactoryProvider.get());
  }

  public static TaskCoordinatorFactory create(CacheModule module, Provider<ConfigAwareCache> cacheProvider, Provider<TaskRegistry> registryProvider, Provider<TaskFactory> taskFactoryProvider) {
    return new TaskCoordinatorFactory(module, cacheProvider, registryProvider, taskFactoryProvider);
  }

  public static TaskCoordinator proxyProvideTaskCoordinator(CacheModule instance, ConfigAwareCache cache, TaskRegistry registry, TaskFactory taskFactory) {
    // A null coordinator throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(instance.provideTaskCoordinator(cache, registry, taskFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
