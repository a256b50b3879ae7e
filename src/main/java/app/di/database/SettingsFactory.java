package app.di.database;

import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link ProvidersModule#provideSettings}.
 */
public final class SettingsFactory implements Factory<SessionContext> {
  public final ProvidersModule module;

  public final Provider<SessionContextBuilder> settingsProvider;

  public SettingsFactory(ProvidersModule module, Provider<SessionContextBuilder> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(ProvidersModule module,
      Provider<SessionContextBuilder> settingsProvider) {
    return new SettingsFactory(module, settingsProvider);
  }

  public static SessionContext provideSettings(ProvidersModule module,
      SessionContextBuilder settings) {
    // provideSettings clears the account and enables tracking on this builder before build().
    SessionContext instance = module.provideSettings(settings);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionContext get() {
    // Paired with SettingsBuilderFactory, each call gets a fresh builder, so no earlier builder is
    // mutated.
    return provideSettings(module, settingsProvider.get());
  }
}
