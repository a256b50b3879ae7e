/*
 * Dagger factory for FileMenu: get() asks the injected provider for a session on every call and
 * builds a new menu with it, while newInstance builds one directly from a given session.
 */
package app.ui.bottomsheet.menu.file;

import app.session.prefs.UserSession;
import dagger.internal.Factory;

public final class FileMenuFactory implements Factory<FileMenu> {
	public final javax.inject.Provider<UserSession> provider;

	public FileMenuFactory(javax.inject.Provider<UserSession> provider) {
		this.provider = provider;
	}

	@Override
	public FileMenu get() {
		return newInstance(provider.get());
	}

	public static FileMenuFactory create(javax.inject.Provider<UserSession> provider) {
		return new FileMenuFactory(provider);
	}

	public static FileMenu newInstance(UserSession userSession) {
		return new FileMenu(userSession);
	}
}
