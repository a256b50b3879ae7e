/*
 * Per-account fingerprint login API: availability checks, a numeric status, and enabling or
 * disabling with a success or failure code.
 */
package security.fingerprint;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import app.util.result.Result;

/**
 * Fingerprint Authentication API
 */
public interface FingerprintAuthService {
    boolean canUseFingerprint(AccountEntity account);

    boolean isFingerprintReady(AccountEntity account);

    int getFingerprintStatus(AccountEntity account);

    Result<Integer, Integer> setFingerprintEnabled(AccountEntity account, boolean value);
}
