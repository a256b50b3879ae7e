/*
 * Exposes FingerprintAuthService.setFingerprintEnabled for an account as a Single whose value is
 * the service's Result of integers.
 */
package app.counters;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import security.fingerprint.FingerprintAuthService;
import app.util.result.Result;

import io.reactivex.Single;

public class QuotaChecker {

  public final FingerprintAuthService quotaService;

  public QuotaChecker(
      FingerprintAuthService quotaService) {
    this.quotaService = quotaService;
  }

  public Single<Result<Integer, Integer>> getQuota(
      AccountEntity accountEntity, boolean limit) {
    // The service call sits in map, so it runs on each subscription rather than here; an exception
    // it throws reaches subscribers through onError.
    return Single
        .just(limit)
        .map(backgroundMode -> checkQuota(accountEntity, backgroundMode));
  }

  private Result<Integer, Integer> checkQuota(
      AccountEntity accountEntity,
      Boolean backgroundMode) throws Exception {
    return quotaService.setFingerprintEnabled(accountEntity, backgroundMode);
  }
}
