/*
 * Turns a SessionContextBuilder from builderProvider into a SessionContext through
 * AnalyticsModule.provideSessionContext on each get. The resulting SessionContext is the type
 * AnalyticsTrackerFactory takes through its settingsProvider field.
 */
package app.di.module.analytics;

import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import app.di.database.AnalyticsModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionContextFactory implements Factory<SessionContext> {
  public final AnalyticsModule module;
  public final Provider<SessionContextBuilder> builderProvider;

  public SessionContextFactory(AnalyticsModule module, Provider<SessionContextBuilder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public SessionContext get() {
    // A builder is taken from the provider before each module call; whether it is shared between
    // calls depends on that provider.
    return proxyProvideSessionContext(module, builderProvider.get());
  }

  public static SessionContextFactory create(AnalyticsModule module, Provider<SessionContextBuilder> builderProvider) {
    return new SessionContextFactory(module, builderProvider);
  }

  public static SessionContext proxyProvideSessionContext(AnalyticsModule instance, SessionContextBuilder builder) {
    // A null context from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideSessionContext(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
