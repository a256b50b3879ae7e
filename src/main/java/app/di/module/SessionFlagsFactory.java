/*
 * Dagger Factory that resolves a Context per get() and passes it, with the held module, to the
 * static provide.
 */
package app.di.module;

import android.content.Context;

import app.session.SessionFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SessionFlags through AppModule.createSessionFlags.
 */
public final class SessionFlagsFactory implements Factory<SessionFlags> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public SessionFlagsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionFlags get() {
    return provide(module, contextProvider.get());
  }

  public static SessionFlagsFactory create(AppModule module, Provider<Context> contextProvider) {
    return new SessionFlagsFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if createSessionFlags returns null.
   */
  public static SessionFlags provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createSessionFlags(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
