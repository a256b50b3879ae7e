/*
 * Provides a Context by calling AppModule.getAppContext on each get call. The factory stores only
 * the module, and a null result is rejected with a NullPointerException before it reaches any
 * dependant.
 */
package app.di.module;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  public final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.getAppContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
