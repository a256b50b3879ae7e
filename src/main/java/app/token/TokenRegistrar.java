/*
 * Registers or unregisters a device's push token for the current session, dispatching on the
 * request action and returning the action's name as the result. Unregistering also records push as
 * disabled for the session's server and user email, while registering makes only the remote call.
 */
package app.token;

import app.api.remote.SessionApi;
import app.logging.AppLogger;
import app.session.UserSession;
import app.session.prefs.AccountRepository;
import app.task.oneshot.DefaultOneShotTask;
import com.garrito.kiteworks.domain.entity.TokenEntity;

public class TokenRegistrar extends DefaultOneShotTask<TokenRegistrar.Request, String> {
	public final SessionApi tokenRepository;
	public final AccountRepository serverClient;
	public final UserSession account;

	public TokenRegistrar(SessionApi tokenRepository, UserSession account, AccountRepository serverClient) {
		this.tokenRepository = tokenRepository;
		this.account = account;
		this.serverClient = serverClient;
	}

	@Override
	public String run(Request params) throws Exception {
		// A null action makes this switch throw a NullPointerException before any call is made.
		switch (params.action) {
			case REGISTER:
				register(params.token, params.deviceId);
				break;
			case UNREGISTER:
				unregister(params.token, params.deviceId);
				break;
		}
		return params.action.name(); // Return enum name
	}

	// Register device token
	public void register(TokenEntity token, String deviceId) throws Exception {
		tokenRepository.registerPushToken(account, deviceId);
	}

	public void unregister(TokenEntity token, String deviceId) throws Exception {
		try {
			// The push flag is written only after the remote unregister succeeds; if that call
			// throws, the stored flag is left as it was.
			tokenRepository.unregisterPushToken(account, deviceId);

			// Store the login state of this server and user as false
			serverClient.setPushEnabled(account.getTokenData().getServer(), account.getUser().getEmail(), false);
		} catch (Exception e) {
			// Logged here and rethrown so the task still fails with the original exception.
			AppLogger.logException(e);
			throw e;
		}
	}

	public enum Action {REGISTER, UNREGISTER}

	// Request to register or unregister a device token
	public static class Request {

		public TokenEntity token;
		public Action action;
		public String deviceId;

		public Request(Action action, TokenEntity token, String deviceId) {
			this.action = action;
			this.token = token;
			this.deviceId = deviceId;
		}

		public static Request create(Action action, TokenEntity token, String deviceId) {
			return new Request(action, token, deviceId);
		}
	}
}
