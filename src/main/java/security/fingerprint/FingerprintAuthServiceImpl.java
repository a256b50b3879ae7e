/*
 * Evaluates fingerprint login per account from three sources: the account's session preferences,
 * the device's fingerprint capability, and a settings store that keeps the enabled flag per server
 * and user id. getFingerprintStatus runs its checks in a fixed order. setFingerprintEnabled
 * repeats the first three checks before it writes the flag, then reports the fresh status.
 */
package security.fingerprint;

import com.garrito.kiteworks.domain.entity.AccountEntity;

import app.logging.AppLogger;
import app.session.SessionFlags;
import app.session.prefs.AccountRepository;
import app.session.prefs.UserSession;
import app.settings.secure.SecurePreferencesFactory;
import app.util.result.Result;

public class FingerprintAuthServiceImpl implements FingerprintAuthService {
    public AccountRepository fingerprintStore;
    public SecurePreferencesFactory accountManager;
    public SessionFlags securityPolicy;

    public FingerprintAuthServiceImpl(SecurePreferencesFactory accountManager, SessionFlags securityPolicy) {
        // One settings store is created at construction and shared by all accounts. Its entries
        // are keyed by server and user id.
        this.fingerprintStore = accountManager.createSettings();
        this.accountManager = accountManager;
        this.securityPolicy = securityPolicy;
    }

    @Override
    public boolean canUseFingerprint(AccountEntity account) {
        UserSession property = accountManager.createPreferences(account.getAccountId());
        // Returns the account's first-run flag from its session preferences as the answer.
        return property.isFirstRun();
    }

    /**
     * @return 0 when fingerprint authentication is ready, otherwise the code of the failed check
     */
    @Override
    public int getFingerprintStatus(AccountEntity account) {
        // The first failing check wins: a quota of exactly zero gives 4, no fingerprint hardware
        // gives 3, no enrolled fingerprint gives 2, and a flag that is not enabled gives 1.
        UserSession us = accountManager.createPreferences(account.getAccountId());

        if (us.getQuota() == 0)
            return 4;

        if (!securityPolicy.isFingerprintHardwareDetected())
            return 3;

        if (!securityPolicy.hasEnrolledFingerprints())
            return 2;

        if (fingerprintStore.isFingerprintEnabled(us.getToken().getServer(), us.getUserId())) {
            return 0;
        }

        return 1;
    }

    /**
     * @param account the target account
     * @param value   enabled / disable
     * @return success with the new status, or failure with an error code
     */
    @Override
    public Result<Integer, Integer> setFingerprintEnabled(AccountEntity account, boolean value) {
        AppLogger.info("SecurityService: setFingerprintAuthEnabled -> " + value);
        UserSession userSession = accountManager.createPreferences(account.getAccountId());
        // These failure codes differ from the status codes: a quota not above zero gives 2, no
        // hardware gives 0, and no enrolled fingerprint gives 1.
        boolean quota = userSession.getQuota() > 0;
        boolean online = securityPolicy.isFingerprintHardwareDetected();
        boolean session = securityPolicy.hasEnrolledFingerprints();
        if (!quota) {
            return Result.failure(2);
        } else if (!online) {
            return Result.failure(0);
        } else if (!session) {
            return Result.failure(1);
        }

        fingerprintStore.setFingerprintEnabled(userSession.getToken().getServer(), userSession.getUserId(), value);
        // Success carries the re-read status. For example, enabling on a ready device yields
        // success(0), while disabling yields success(1).
        return Result.success(getFingerprintStatus(account));
    }

    @Override
    public boolean isFingerprintReady(AccountEntity account) {
        return getFingerprintStatus(account) == 0;
    }

}
