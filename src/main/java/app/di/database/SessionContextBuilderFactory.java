package app.di.database;

import app.analytics.session.SessionContextBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link AnalyticsModule#provideSessionContextBuilder}.
 */
public final class SessionContextBuilderFactory implements Factory<SessionContextBuilder> {
  public final AnalyticsModule module;

  public SessionContextBuilderFactory(AnalyticsModule module) {
    this.module = module;
  }

  public static SessionContextBuilderFactory create(AnalyticsModule module) {
    return new SessionContextBuilderFactory(module);
  }

  public static SessionContextBuilder provideSessionContextBuilder(AnalyticsModule module) {
    // AnalyticsModule.provideSessionContextBuilder always returns a new builder, so every get() yields a
    // separate instance that callers may mutate freely.
    SessionContextBuilder instance = module.provideSessionContextBuilder();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionContextBuilder get() {
    return provideSessionContextBuilder(module);
  }
}
