/*
 * Assembles a SettingsMigrator from a SecurePreferencesFactory, a CipherFactory and a Context; the
 * factory only keeps the three providers and fetches their values each time get() is called.
 */
package app.prefs.store;

import android.content.Context;

import app.platform.CipherFactory;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsMigratorFactory implements Factory<SettingsMigrator> {
  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;
  public final Provider<CipherFactory> cipherFactoryProvider;
  public final Provider<Context> contextProvider;

  public SettingsMigratorFactory(
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<CipherFactory> cipherFactoryProvider,
      Provider<Context> contextProvider) {
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
    this.cipherFactoryProvider = cipherFactoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsMigrator get() {
    // Providers are read left to right in the order of newInstance's parameters, and each call
    // yields a new migrator rather than a cached one.
    return newInstance(
        securePreferencesFactoryProvider.get(), cipherFactoryProvider.get(), contextProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the mapper factories that share one instance,
   * since each factory keeps the providers it was given.
   */
  public static SettingsMigratorFactory create(
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider,
      Provider<CipherFactory> cipherFactoryProvider,
      Provider<Context> contextProvider) {
    return new SettingsMigratorFactory(securePreferencesFactoryProvider, cipherFactoryProvider, contextProvider);
  }

  public static SettingsMigrator newInstance(
      SecurePreferencesFactory securePreferencesFactory,
      CipherFactory cipherFactory,
      Context context) {
    return new SettingsMigrator(securePreferencesFactory, cipherFactory, context);
  }
}
