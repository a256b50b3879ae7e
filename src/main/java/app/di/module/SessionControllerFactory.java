/*
 * Builds a SessionController by resolving six providers and handing their values, together with
 * AppModule, to createController, then rejecting a null result with a NullPointerException. Two
 * AccountRepository types take part: one from app.account.repo, imported by simple name, and one
 * from app.session.prefs, written fully qualified. All six providers are queried again on every
 * get call and no controller is cached here, so repeated gets yield whatever createController
 * builds each time.
 */
package app.di.module;

import app.account.repo.AccountRepository;
import app.api.remote.SessionApi;
import app.resource.ResourceProvider;
import app.session.SessionFlags;
import app.session.dispatch.SessionController;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionControllerFactory implements Factory<SessionController> {
  public final AppModule module;

  /**
   * Source of the app.account.repo AccountRepository, passed as the first argument to
   * createController.
   */
  public final Provider<AccountRepository> accountProvider;

  public final Provider<SessionApi> sessionApiProvider;

  /**
   * Source of the app.session.prefs AccountRepository; fully qualified because the simple name
   * already refers to the app.account.repo type.
   */
  public final Provider<app.session.prefs.AccountRepository> prefsAccountRepositoryProvider;

  public final Provider<SecurePreferencesFactory> securePreferencesFactoryProvider;

  public final Provider<SessionFlags> sessionFlagsProvider;

  public final Provider<ResourceProvider> resourceProviderProvider;

  public SessionControllerFactory(AppModule module, Provider<AccountRepository> accountProvider,
      Provider<SessionApi> sessionApiProvider,
      Provider<app.session.prefs.AccountRepository> prefsAccountRepositoryProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider, Provider<SessionFlags> sessionFlagsProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.module = module;
    this.accountProvider = accountProvider;
    this.sessionApiProvider = sessionApiProvider;
    this.prefsAccountRepositoryProvider = prefsAccountRepositoryProvider;
    this.securePreferencesFactoryProvider = securePreferencesFactoryProvider;
    this.sessionFlagsProvider = sessionFlagsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public SessionController get() {
    // Providers are queried left to right in the field order above. If any provider throws, the
    // remaining ones are not queried and createController is not called.
    return proxyProvideController(module, accountProvider.get(), sessionApiProvider.get(), prefsAccountRepositoryProvider.get(), securePreferencesFactoryProvider.get(), sessionFlagsProvider.get(), resourceProviderProvider.get());
  }

  public static SessionControllerFactory create(AppModule module,
      Provider<AccountRepository> accountProvider, Provider<SessionApi> sessionApiProvider,
      Provider<app.session.prefs.AccountRepository> prefsAccountRepositoryProvider,
      Provider<SecurePreferencesFactory> securePreferencesFactoryProvider, Provider<SessionFlags> sessionFlagsProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    // Equivalent to the constructor. No argument is validated here, so a null provider only fails
    // later, when get dereferences it.
    return new SessionControllerFactory(module, accountProvider, sessionApiProvider, prefsAccountRepositoryProvider, securePreferencesFactoryProvider, sessionFlagsProvider, resourceProviderProvider);
  }

  /**
   * Parameter order must match createController. Swapping the two AccountRepository arguments
   * would not compile, because their types differ.
   */
  public static SessionController proxyProvideController(AppModule instance,
      AccountRepository account, SessionApi sessionApi, app.session.prefs.AccountRepository prefsAccountRepository,
      SecurePreferencesFactory securePreferencesFactory, SessionFlags sessionFlags, ResourceProvider resourceProvider) {
    return Preconditions.checkNotNull(instance.createController(account, sessionApi, prefsAccountRepository, securePreferencesFactory, sessionFlags, resourceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
