/*
 * Dagger factory for QuotaChecker that holds a FingerprintAuthService provider. get() reads the
 * provider anew on every call and builds a separate QuotaChecker, so whether the service is shared
 * depends on what the provider returns.
 */
package app.counters;

import security.fingerprint.FingerprintAuthService;

import javax.inject.Provider;

public final class QuotaCheckerFactory implements dagger.internal.Factory<QuotaChecker> {
  public final Provider<FingerprintAuthService> fingerprintAuthServiceProvider;

  public QuotaCheckerFactory(Provider<FingerprintAuthService> fingerprintAuthServiceProvider) {
    this.fingerprintAuthServiceProvider = fingerprintAuthServiceProvider;
  }

  @Override
  public QuotaChecker get() {
    return newInstance(fingerprintAuthServiceProvider.get());
  }

  /**
   * Only stores the provider; no service is requested until get() is called.
   */
  public static QuotaCheckerFactory create(
      Provider<FingerprintAuthService> fingerprintAuthServiceProvider) {
    return new QuotaCheckerFactory(fingerprintAuthServiceProvider);
  }

  public static QuotaChecker newInstance(FingerprintAuthService fingerprintAuthService) {
    return new QuotaChecker(fingerprintAuthService);
  }
}
