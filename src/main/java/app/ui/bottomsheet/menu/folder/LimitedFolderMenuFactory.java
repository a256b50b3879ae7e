/*
 * Dagger factory for LimitedFolderMenu: each get() call obtains a session from the provider and
 * constructs a separate menu, and newInstance builds one from a given session without a provider.
 */
package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import dagger.internal.Factory;

public final class LimitedFolderMenuFactory implements Factory<LimitedFolderMenu> {
	public final javax.inject.Provider<UserSession> provider;

	public LimitedFolderMenuFactory(javax.inject.Provider<UserSession> provider) {
		this.provider = provider;
	}

	@Override
	public LimitedFolderMenu get() {
		return newInstance(provider.get());
	}

	public static LimitedFolderMenuFactory create(javax.inject.Provider<UserSession> provider) {
		return new LimitedFolderMenuFactory(provider);
	}

	public static LimitedFolderMenu newInstance(UserSession userSession) {
		return new LimitedFolderMenu(userSession);
	}
}
