/*
 * Supplies a TaskRegistry from CacheModule.provideTaskRegistry with no dependencies;
 * TaskCoordinatorFactory takes this type as its second input.
 */
package app.di.module.task;

import app.task.events.TaskRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskRegistryFactory implements Factory<TaskRegistry> {
  public final CacheModule module;

  public TaskRegistryFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public TaskRegistry get() {
    return proxyProvideTaskRegistry(module);
  }

  public static TaskRegistryFactory create(CacheModule module) {
    return new TaskRegistryFactory(module);
  }

  public static TaskRegistry proxyProvideTaskRegistry(CacheModule instance) {
    // The module is asked anew on every get, and a null registry throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideTaskRegistry(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
