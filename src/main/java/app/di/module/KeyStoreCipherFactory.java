package app.di.module;

import android.content.Context;

import app.platform.CipherFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory<CipherFactory> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ApiClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Context is resolved on every get() and nothing is cached, so each call constructs a new
   * KeyStoreCipher.
   */
  @Override
  public CipherFactory get() {
    return provide(module, contextProvider.get());
  }

  public static ApiClientFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ApiClientFactory(module, contextProvider);
  }

  /**
   * A null result throws. A cipher construction failure surfaces as a RuntimeException from
   * createApiClient.
   */
  public static CipherFactory provide(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
