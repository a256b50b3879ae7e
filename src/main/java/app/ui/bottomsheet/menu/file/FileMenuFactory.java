package app.ui.bottomsheet.menu.file;

import app.session.prefs.UserSession;
import i.b.e_2;

public final class FileMenuFactory implements e_2<FileMenu> {
	public final l.a.a<UserSession> provider;

	public FileMenuFactory(l.a.a<UserSession> provider) {
		this.provider = provider;
	}

	/**
	 * Builds a new FileMenu on every call, using the session the provider supplies at that time.
	 */
	@Override
	public FileMenu get() {
		return newInstance(provider.get());
	}

	public static FileMenuFactory create(l.a.a<UserSession> provider) {
		return new FileMenuFactory(provider);
	}

	public static FileMenu newInstance(UserSession userSession) {
		return new FileMenu(userSession);
	}
}
