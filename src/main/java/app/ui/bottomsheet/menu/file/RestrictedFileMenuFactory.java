package app.ui.bottomsheet.menu.file;

import app.session.prefs.UserSession;
import i.b.e_2;

public final class RestrictedFileMenuFactory implements e_2<RestrictedFileMenu> {
	public final l.a.a<UserSession> provider;

	public RestrictedFileMenuFactory(l.a.a<UserSession> provider) {
		this.provider = provider;
	}

	/**
	 * Every call builds a new menu from the session the provider returns at that moment. Nothing
	 * is cached.
	 */
	@Override
	public RestrictedFileMenu get() {
		return newInstance(provider.get());
	}

	public static RestrictedFileMenuFactory create(l.a.a<UserSession> provider) {
		return new RestrictedFileMenuFactory(provider);
	}

	public static RestrictedFileMenu newInstance(UserSession userSession) {
		return new RestrictedFileMenu(userSession);
	}
}
