package app.counters;

import security.fingerprint.FingerprintAuthService;

import l.a.a;

/**
 * Builds QuotaChecker around a FingerprintAuthService. Each get() calls get() on the field and
 * makes a new QuotaChecker.
 */
public final class QuotaCheckerFactory implements i.b.e_2<QuotaChecker> {
  public final a<FingerprintAuthService> fingerprintAuthServiceProvider;

  public QuotaCheckerFactory(a<FingerprintAuthService> fingerprintAuthServiceProvider) {
    this.fingerprintAuthServiceProvider = fingerprintAuthServiceProvider;
  }

  @Override
  public QuotaChecker get() {
    return newInstance(fingerprintAuthServiceProvider.get());
  }

  public static QuotaCheckerFactory create(
      a<FingerprintAuthService> fingerprintAuthServiceProvider) {
    return new QuotaCheckerFactory(fingerprintAuthServiceProvider);
  }

  /**
   * Static so callers with a FingerprintAuthService can skip the factory.
   */
  public static QuotaChecker newInstance(FingerprintAuthService fingerprintAuthService) {
    return new QuotaChecker(fingerprintAuthService);
  }
}
