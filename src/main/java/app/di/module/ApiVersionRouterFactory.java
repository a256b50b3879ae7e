package app.di.module;

import app.account.api.ApiVersionRouter;
import app.data.account.AccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the ApiVersionRouter from two account repositories of different types, one from
 * app.data.account and one from app.account.
 */
public final class DecoderFactory implements Factory<ApiVersionRouter> {
  public final ApiDataSourceModule module;

  public final Provider<AccountRepository> decoderInputProvider;

  public final Provider<app.account.AccountRepository> decoderConfigProvider;

  public DecoderFactory(ApiDataSourceModule module,
      Provider<AccountRepository> decoderInputProvider,
      Provider<app.account.AccountRepository> decoderConfigProvider) {
    this.module = module;
    this.decoderInputProvider = decoderInputProvider;
    this.decoderConfigProvider = decoderConfigProvider;
  }

  @Override
  public ApiVersionRouter get() {
    // decoderInputProvider is resolved before decoderConfigProvider, matching the argument order
    // of provideApiVersionRouter.
    return proxyProvideApiVersionRouter(module, decoderInputProvider.get(), decoderConfigProvider.get());
  }

  public static DecoderFactory create(ApiDataSourceModule module,
      Provider<AccountRepository> decoderInputProvider,
      Provider<app.account.AccountRepository> decoderConfigProvider) {
    return new DecoderFactory(module, decoderInputProvider, decoderConfigProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ApiVersionRouter proxyProvideApiVersionRouter(ApiDataSourceModule instance,
      AccountRepository decoderInput, app.account.AccountRepository decoderConfig) {
    return Preconditions.checkNotNull(instance.createAccountRepository(decoderInput, decoderConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
