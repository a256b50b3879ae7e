package app.di.database;

import app.analytics.session.SessionContext;
import app.analytics.session.SessionContextBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory for {@link AnalyticsModule#provideSessionContext}.
 */
public final class SettingsFactory implements Factory<SessionContext> {
  public final AnalyticsModule module;

  public final Provider<SessionContextBuilder> settingsProvider;

  public SettingsFactory(AnalyticsModule module, Provider<SessionContextBuilder> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsFactory create(AnalyticsModule module,
      Provider<SessionContextBuilder> settingsProvider) {
    return new SettingsFactory(module, settingsProvider);
  }

  public static SessionContext provideSessionContext(AnalyticsModule module,
      SessionContextBuilder settings) {
    // provideSessionContext clears the account and enables tracking on this builder before build().
    SessionContext instance = module.provideSessionContext(settings);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionContext get() {
    // Paired with SessionContextBuilderFactory, each call gets a fresh builder, so no earlier builder is
    // mutated.
    return provideSessionContext(module, settingsProvider.get());
  }
}
