/*
 * Sets fingerprint enablement for the current session's account through the fingerprint auth
 * service, passing the task's input flag and returning the service's result unchanged.
 */
package app.token;

import app.session.UserSession;
import app.task.oneshot.DefaultOneShotTask;
import app.util.result.Result;
import security.fingerprint.FingerprintAuthService;

public class TokenCountLoader extends DefaultOneShotTask<Boolean,
		Result<Integer, Integer>> {

	public final FingerprintAuthService countService;
	public UserSession account;

	public TokenCountLoader(UserSession account, FingerprintAuthService smsService) {
		this.account = account;
		this.countService = smsService;
	}

	@Override
	public Result<Integer, Integer> run(Boolean fingerprintEnabled) throws Exception {
		return countService.setFingerprintEnabled(account.getAccount(), fingerprintEnabled);
	}
}
