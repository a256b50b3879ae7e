/*
 * Supplies an ApiVersionRouter by passing the module one repository from each of two providers.
 * get() resolves both providers and delegates to the static proxyProvideApiVersionRouter, which
 * calls createApiVersionRouter and turns a null result into NullPointerException. The static
 * method can also be called directly with ready-made repositories, without going through the
 * providers.
 */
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
public final class ApiVersionRouterFactory implements Factory<ApiVersionRouter> {
  public final ApiDataSourceModule module;

  public final Provider<AccountRepository> eapiAccountRepositoryProvider;

  /**
   * Written with its full name because V3AccountApiDataSource from app.account is not imported
   * here.
   */
  public final Provider<app.account.V3AccountApiDataSource> v3AccountRepositoryProvider;

  public ApiVersionRouterFactory(ApiDataSourceModule module,
      Provider<AccountRepository> eapiAccountRepositoryProvider,
      Provider<app.account.V3AccountApiDataSource> v3AccountRepositoryProvider) {
    this.module = module;
    this.eapiAccountRepositoryProvider = eapiAccountRepositoryProvider;
    this.v3AccountRepositoryProvider = v3AccountRepositoryProvider;
  }

  @Override
  public ApiVersionRouter get() {
    // eapiAccountRepositoryProvider is resolved before v3AccountRepositoryProvider, matching the argument order
    // of createApiVersionRouter.
    return proxyProvideApiVersionRouter(module, eapiAccountRepositoryProvider.get(), v3AccountRepositoryProvider.get());
  }

  /**
   * Same wiring as the constructor; no argument is checked, so a null provider only fails on the
   * first get().
   */
  public static ApiVersionRouterFactory create(ApiDataSourceModule module,
      Provider<AccountRepository> eapiAccountRepositoryProvider,
      Provider<app.account.V3AccountApiDataSource> v3AccountRepositoryProvider) {
    return new ApiVersionRouterFactory(module, eapiAccountRepositoryProvider, v3AccountRepositoryProvider);
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static ApiVersionRouter proxyProvideApiVersionRouter(ApiDataSourceModule instance,
      AccountRepository eapiAccountRepository, app.account.V3AccountApiDataSource v3AccountRepository) {
    // The router is returned as the module built it, and nothing here keeps it, so each get() asks
    // the module again.
    return Preconditions.checkNotNull(instance.createApiVersionRouter(eapiAccountRepository, v3AccountRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
