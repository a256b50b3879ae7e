/*
 * Dagger factory for RestrictedFileMenu: every get() call pulls a session from the provider and
 * returns a separate menu instance, and newInstance does the same construction without a provider.
 */
package app.ui.bottomsheet.menu.file;

import app.session.prefs.UserSession;
import dagger.internal.Factory;

public final class RestrictedFileMenuFactory implements Factory<RestrictedFileMenu> {
	public final javax.inject.Provider<UserSession> provider;

	public RestrictedFileMenuFactory(javax.inject.Provider<UserSession> provider) {
		this.provider = provider;
	}

	@Override
	public RestrictedFileMenu get() {
		return newInstance(provider.get());
	}

	public static RestrictedFileMenuFactory create(javax.inject.Provider<UserSession> provider) {
		return new RestrictedFileMenuFactory(provider);
	}

	public static RestrictedFileMenu newInstance(UserSession userSession) {
		return new RestrictedFileMenu(userSession);
	}
}
