package app.folder.menu;

import app.session.prefs.UserSession;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new FolderMenuItemsBuilder from whatever session the
 * provider returns at that moment, and nothing is cached.
 */
public final class MenuSheetFactory implements Factory<FolderMenuItemsBuilder> {
    public final Provider<UserSession> inputProvider;

    public MenuSheetFactory(Provider<UserSession> inputProvider) {
        this.inputProvider = inputProvider;
    }

    public static MenuSheetFactory create(Provider<UserSession> inputProvider) {
        return new MenuSheetFactory(inputProvider);
    }

    public static FolderMenuItemsBuilder newInstance(UserSession inputProvider) {
        return new FolderMenuItemsBuilder(inputProvider);
    }

    @Override
    public FolderMenuItemsBuilder get() {
        return newInstance(inputProvider.get());
    }
}
