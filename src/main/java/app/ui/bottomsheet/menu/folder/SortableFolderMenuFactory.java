package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import i.b.e_2;

public final class SortableFolderMenuFactory implements e_2<SortableFolderMenu> {
	public final l.a.a<UserSession> provider;

	public SortableFolderMenuFactory(l.a.a<UserSession> provider) {
		this.provider = provider;
	}

	/**
	 * Every call builds a new menu from the session the provider returns at that moment. Nothing
	 * is cached.
	 */
	@Override
	public SortableFolderMenu get() {
		return newInstance(provider.get());
	}

	public static SortableFolderMenuFactory create(l.a.a<UserSession> provider) {
		return new SortableFolderMenuFactory(provider);
	}

	public static SortableFolderMenu newInstance(UserSession userSession) {
		return new SortableFolderMenu(userSession);
	}
}
