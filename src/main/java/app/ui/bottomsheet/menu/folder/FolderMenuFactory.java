/*
 * Dagger factory for FolderMenu: get() fetches a session from the provider each time and returns a
 * new menu built on it, and newInstance is the direct construction path that needs no provider.
 */
package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import dagger.internal.Factory;

public final class FolderMenuFactory implements Factory<FolderMenu> {
	public final javax.inject.Provider<UserSession> provider;

	public FolderMenuFactory(javax.inject.Provider<UserSession> provider) {
		this.provider = provider;
	}

	@Override
	public FolderMenu get() {
		return newInstance(provider.get());
	}

	public static FolderMenuFactory create(javax.inject.Provider<UserSession> provider) {
		return new FolderMenuFactory(provider);
	}

	public static FolderMenu newInstance(UserSession userSession) {
		return new FolderMenu(userSession);
	}
}
