/*
 * Dagger factory that makes a PreviewMenuItems from a UserSession provider, either through get()
 * or through the static helpers.
 */
package app.preview.items;

import app.session.prefs.UserSession;

public final class PreviewMenuItemsFactory implements dagger.internal.Factory<PreviewMenuItems> {
  public final javax.inject.Provider<UserSession> provider;

  public PreviewMenuItemsFactory(javax.inject.Provider<UserSession> provider) {
    this.provider = provider;
  }

  @Override
  public PreviewMenuItems get() {
    // The provider is queried on each call, so every get() builds a new menu with the session
    // current at that moment.
    return newInstance(provider.get());
  }

  public static PreviewMenuItemsFactory create(javax.inject.Provider<UserSession> provider) {
    return new PreviewMenuItemsFactory(provider);
  }

  /**
   * Skips the provider and builds the menu directly from the given session.
   */
  public static PreviewMenuItems newInstance(UserSession userSession) {
    return new PreviewMenuItems(userSession);
  }
}
