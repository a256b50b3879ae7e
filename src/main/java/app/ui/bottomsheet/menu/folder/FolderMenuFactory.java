package app.ui.bottomsheet.menu.folder;

import app.session.UserSession;
import i.b.e_2;

public final class FolderMenuFactory implements e_2<FolderMenu> {
	public final l.a.a<UserSession> provider;

	public FolderMenuFactory(l.a.a<UserSession> provider) {
		this.provider = provider;
	}

	/**
	 * Builds a new FolderMenu on every call, using the session the provider supplies at that time.
	 */
	@Override
	public FolderMenu get() {
		return newInstance(provider.get());
	}

	public static FolderMenuFactory create(l.a.a<UserSession> provider) {
		return new FolderMenuFactory(provider);
	}

	public static FolderMenu newInstance(UserSession userSession) {
		return new FolderMenu(userSession);
	}
}
