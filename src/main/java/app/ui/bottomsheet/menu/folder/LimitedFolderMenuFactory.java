package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import i.b.e_2;

public final class LimitedFolderMenuFactory implements e_2<LimitedFolderMenu> {
	public final l.a.a<UserSession> provider;

	public LimitedFolderMenuFactory(l.a.a<UserSession> provider) {
		this.provider = provider;
	}

	/**
	 * Every call builds a new menu from the session the provider returns at that moment. Nothing
	 * is cached.
	 */
	@Override
	public LimitedFolderMenu get() {
		return newInstance(provider.get());
	}

	public static LimitedFolderMenuFactory create(l.a.a<UserSession> provider) {
		return new LimitedFolderMenuFactory(provider);
	}

	public static LimitedFolderMenu newInstance(UserSession userSession) {
		return new LimitedFolderMenu(userSession);
	}
}
