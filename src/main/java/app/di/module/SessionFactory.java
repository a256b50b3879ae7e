/*
 * Dagger Factory that exposes AppModule.createSessionStore as a Provider of
 * SecurePreferencesFactory. get() resolves the context, the cipher factory and the local file
 * store from three providers, then delegates to the static provide. provide throws
 * NullPointerException if the module returns null.
 */
package app.di.module;

import android.content.Context;

import app.platform.CipherFactory;
import app.session.files.LocalFileStore;
import app.settings.secure.SecurePreferencesFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SecurePreferencesFactory> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  /**
   * Despite its name, this provider yields the CipherFactory that is passed as the cipher
   * argument.
   */
  public final Provider<CipherFactory> apiClientProvider;

  /**
   * Despite its name, this provider yields the LocalFileStore that is passed as the system store
   * argument.
   */
  public final Provider<LocalFileStore> sessionStoreProvider;

  public SessionFactory(AppModule module, Provider<Context> contextProvider,
      Provider<CipherFactory> apiClientProvider,
      Provider<LocalFileStore> sessionStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiClientProvider = apiClientProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * Each call resolves all three providers and builds a new SecurePreferencesFactory, because
   * createSessionStore constructs one every time.
   */
  @Override
  public SecurePreferencesFactory get() {
    return provide(module, contextProvider.get(), apiClientProvider.get(), sessionStoreProvider.get());
  }

  public static SessionFactory create(AppModule module, Provider<Context> contextProvider,
      Provider<CipherFactory> apiClientProvider,
      Provider<LocalFileStore> sessionStoreProvider) {
    return new SessionFactory(module, contextProvider, apiClientProvider, sessionStoreProvider);
  }

  public static SecurePreferencesFactory provide(AppModule instance, Context context,
      CipherFactory cipherFactory, LocalFileStore systemStore) {
    return Preconditions.checkNotNull(instance.createSessionStore(context, cipherFactory, systemStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
