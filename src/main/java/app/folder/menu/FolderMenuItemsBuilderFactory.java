/*
 * Supplies FolderMenuItemsBuilder objects, each built by newInstance from the
 * app.session.prefs.UserSession that the stored provider returns. get() asks the provider again on
 * every call and returns a new builder, while create only stores the provider and resolves
 * nothing.
 */
package app.folder.menu;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderMenuItemsBuilderFactory implements Factory<FolderMenuItemsBuilder> {
    public final Provider<UserSession> userSessionProvider;

    public FolderMenuItemsBuilderFactory(Provider<UserSession> userSessionProvider) {
        this.userSessionProvider = userSessionProvider;
    }

    public static FolderMenuItemsBuilderFactory create(Provider<UserSession> userSessionProvider) {
        return new FolderMenuItemsBuilderFactory(userSessionProvider);
    }

    public static FolderMenuItemsBuilder newInstance(UserSession userSession) {
        return new FolderMenuItemsBuilder(userSession);
    }

    @Override
    public FolderMenuItemsBuilder get() {
        return newInstance(userSessionProvider.get());
    }
}
