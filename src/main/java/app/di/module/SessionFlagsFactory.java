package app.di.module;

import android.content.Context;

import app.session.SessionFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies SessionFlags through AppModule.createAuthInfoProvider.
 */
public final class AuthInfoFactory implements Factory<SessionFlags> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AuthInfoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Each get() returns a new SessionFlags. Its flags read live state, so a held instance still
   * sees changes.
   */
  @Override
  public SessionFlags get() {
    return provide(module, contextProvider.get());
  }

  public static AuthInfoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AuthInfoFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException if createAuthInfoProvider returns null.
   */
  public static SessionFlags provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createAuthInfoProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
