/*
 * Dagger Factory that exposes AppModule.createCipherFactory as a Provider of CipherFactory. get()
 * resolves a Context from its provider and hands it to the static provide, which create-built
 * instances and direct callers both reach.
 */
package app.di.module;

import android.content.Context;

import app.platform.CipherFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyStoreCipherFactory implements Factory<CipherFactory> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public KeyStoreCipherFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Resolves a Context on every call and, through createCipherFactory, builds a new KeyStoreCipher
   * each time; nothing here caches the result.
   */
  @Override
  public CipherFactory get() {
    return provide(module, contextProvider.get());
  }

  public static KeyStoreCipherFactory create(AppModule module, Provider<Context> contextProvider) {
    return new KeyStoreCipherFactory(module, contextProvider);
  }

  /**
   * A null result throws. A cipher construction failure surfaces as a RuntimeException from
   * createCipherFactory.
   */
  public static CipherFactory provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createCipherFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
