package app.di.module.analytics;

import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import app.di.database.ProvidersModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionContextFactory implements Factory<SessionContext> {
  public final ProvidersModule module;
  public final Provider<SessionContextBuilder> builderProvider;

  public SessionContextFactory(ProvidersModule module, Provider<SessionContextBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public SessionContext get() {
    return proxyProvideSettings(module, builderProvider.get());
  }

  public static SessionContextFactory create(ProvidersModule module, Provider<SessionContextBuilder> builderProvider) {
    return new SessionContextFactory(module, builderProvider);
  }

  public static SessionContext proxyProvideSettings(ProvidersModule instance, SessionContextBuilder builder) {
    return Preconditions.checkNotNull(instance.provideSettings(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
