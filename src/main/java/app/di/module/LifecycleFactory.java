/*
 * Supplies the Lifecycle returned by AppModule.getProcessLifecycle each time get runs. The factory
 * holds no value itself, so any sharing depends on the module, and a null return raises a
 * NullPointerException.
 */
package app.di.module;

import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LifecycleFactory implements Factory<Lifecycle> {
  public final AppModule module;

  public LifecycleFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return proxyProvideLifecycle(module);
  }

  public static LifecycleFactory create(AppModule module) {
    return new LifecycleFactory(module);
  }

  public static Lifecycle proxyProvideLifecycle(AppModule instance) {
    return Preconditions.checkNotNull(instance.getProcessLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
