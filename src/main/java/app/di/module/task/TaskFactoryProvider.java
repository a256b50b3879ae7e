/*
 * Supplies a TaskFactory from CacheModule.provideTaskFactory, which takes no arguments, so no
 * providers are held. Its output is the third input of TaskCoordinatorFactory.
 */
package app.di.module.task;

import task.binding.TaskFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskFactoryProvider implements Factory<TaskFactory> {
  public final CacheModule module;

  public TaskFactoryProvider(CacheModule module) {
    this.module = module;
  }

  @Override
  public TaskFactory get() {
    return proxyProvideTaskFactory(module);
  }

  public static TaskFactoryProvider create(CacheModule module) {
    return new TaskFactoryProvider(module);
  }

  public static TaskFactory proxyProvideTaskFactory(CacheModule instance) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTaskFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
