package app.di.database;

import app.analytics.session.SessionContextBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for {@link ProvidersModule#provideSettingsBuilder}.
 */
public final class SettingsBuilderFactory implements Factory<SessionContextBuilder> {
  public final ProvidersModule module;

  public SettingsBuilderFactory(ProvidersModule module) {
    this.module = module;
  }

  public static SettingsBuilderFactory create(ProvidersModule module) {
    return new SettingsBuilderFactory(module);
  }

  public static SessionContextBuilder provideSettingsBuilder(ProvidersModule module) {
    // ProvidersModule.provideSettingsBuilder always returns a new builder, so every get() yields a
    // separate instance that callers may mutate freely.
    SessionContextBuilder instance = module.provideSettingsBuilder();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionContextBuilder get() {
    return provideSettingsBuilder(module);
  }
}
