/*
 * Dagger factory for SortableFolderMenu: get() pulls a session from the provider on every call and
 * builds a fresh menu, and newInstance offers the same construction from a session passed
 * directly.
 */
package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import dagger.internal.Factory;

public final class SortableFolderMenuFactory implements Factory<SortableFolderMenu> {
	public final javax.inject.Provider<UserSession> provider;

	public SortableFolderMenuFactory(javax.inject.Provider<UserSession> provider) {
		this.provider = provider;
	}

	@Override
	public SortableFolderMenu get() {
		return newInstance(provider.get());
	}

	public static SortableFolderMenuFactory create(javax.inject.Provider<UserSession> provider) {
		return new SortableFolderMenuFactory(provider);
	}

	public static SortableFolderMenu newInstance(UserSession userSession) {
		return new SortableFolderMenu(userSession);
	}
}
