package app.preview.items;

import app.session.prefs.UserSession;

public final class PreviewMenuItemsFactory implements i.b.e_2<PreviewMenuItems> {
  public final l.a.a<UserSession> provider;

  public PreviewMenuItemsFactory(l.a.a<UserSession> provider) {
    this.provider = provider;
  }

  @Override
  public PreviewMenuItems get() {
    // Builds a new PreviewMenuItems on every call, so nothing is cached here.
    return newInstance(provider.get());
  }

  public static PreviewMenuItemsFactory create(l.a.a<UserSession> provider) {
    return new PreviewMenuItemsFactory(provider);
  }

  /**
   * Lets callers that already hold a UserSession skip the provider.
   */
  public static PreviewMenuItems newInstance(UserSession userSession) {
    return new PreviewMenuItems(userSession);
  }
}
